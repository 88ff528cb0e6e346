/*
 * Builds a cache key from two parts: the per-package version signature and the night-mode bits of
 * the current configuration. create() reads both from a Context, updateDiskCacheKey feeds them
 * into the digest, and equals and hashCode compare the same two values, so a change in either part
 * gives a different key.
 */
package signature;

import android.content.Context;
import android.content.res.Configuration;

import androidx.annotation.NonNull;

import com.bumptech.glide.util.Util;

import com.bumptech.glide.load.Key;

import java.nio.ByteBuffer;
import java.security.MessageDigest;

/**
 * Combines an app version signature with the night mode bits of the uiMode configuration.
 */
public final class NightModeSignature implements Key {
  public final int uiMode;
  public final Key signature;

  public NightModeSignature(int uiMode, Key signature) {
    this.uiMode = uiMode;
    this.signature = signature;
  }

  @NonNull
  public static Key create(@NonNull Context context) {
    Key signature = AppVersionSignature.getSignature(context);
    // Masking keeps only the night bits, so a uiMode change in other bits, such as the UI type,
    // leaves the key unchanged.
    int uiMode = context.getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK;
    return new NightModeSignature(uiMode, signature);
  }

  @Override
  public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
    signature.updateDiskCacheKey(messageDigest);
    // The int goes in as four big-endian bytes, the ByteBuffer default, after the wrapped
    // signature's bytes.
    messageDigest.update(ByteBuffer.allocate(4).putInt(uiMode).array());
  }

  @Override
  public boolean equals(Object o) {
    if (o instanceof NightModeSignature) {
      NightModeSignature other = (NightModeSignature) o;
      return uiMode == other.uiMode && signature.equals(other.signature);
    }
    return false;
  }

  @Override
  public int hashCode() {
    return Util.hashCode(signature, uiMode);
  }
}
