/*
 * A shared Key that writes no bytes into the disk cache digest; INSTANCE and getInstance() both
 * give the one object made at class load.
 */
package signature;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.Key;

import java.security.MessageDigest;

/**
 * A signature that adds nothing to the digest.
 */
public final class EmptySignature implements Key {
  public static final EmptySignature INSTANCE = new EmptySignature();

  @NonNull
  public static EmptySignature getInstance() {
    return INSTANCE;
  }

  @Override
  public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) { }

  @Override
  public String toString() {
    return "EmptySignature";
  }
}
