package signature;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.load.Key;

import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;

/**
 * Caches one version signature per package name.
 * @see ObjectKey
 */
public final class AppVersionSignature {
  public static final ConcurrentMap<String, Key> signatureCache = new ConcurrentHashMap<>();

  @Nullable
  public static PackageInfo getPackageInfo(@NonNull Context context) {
    try {
      return context.getPackageManager().getPackageInfo(context.getPackageName(), 0 /*flags*/);
    } catch (PackageManager.NameNotFoundException e) {
      Log.e("AppVersionSignature", "Cannot resolve info for" + context.getPackageName(), e);
    }
    return null;
  }

  @NonNull
  public static String getVersionString(@Nullable PackageInfo packageInfo) {
    // With no package info a random UUID is used, so the signature differs per process and cached
    // entries never match across launches.
    return packageInfo != null ? String.valueOf(packageInfo.versionCode) : UUID.randomUUID().toString();
  }

  /**
   * Returns a cached signature based on the package's version code; a random one is used
   * if the package info cannot be read.
   *
   * @param context Any context.
   */
  @NonNull
  public static Key getSignature(@NonNull Context context) {
    String packageName = context.getPackageName();
    // A fast read first; a miss builds a signature and then races to insert it.
    Key result = signatureCache.get(packageName);
    if (result == null) {
      result = createSignature(context);
      // If another thread inserted first, its value wins so every caller for a package shares one
      // signature.
      Key oldValue = signatureCache.putIfAbsent(packageName, result);
      if (oldValue != null) {
        result = oldValue;
      }
    }
    return result;
  }

  @NonNull
  public static Key createSignature(@NonNull Context context) {
    PackageInfo info = getPackageInfo(context);
    String versionString = getVersionString(info);
    return new ObjectKey(versionString);
  }
}
