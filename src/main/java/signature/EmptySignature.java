package signature;

import androidx.annotation.NonNull;

import f1.f_2;

import java.security.MessageDigest;

/**
 * A signature that adds nothing to the digest.
 */
public final class EmptySignature implements f_2 {
  /**
   * One shared instance; it has no state, so all uses are interchangeable.
   */
  public static final EmptySignature INSTANCE = new EmptySignature();

  @NonNull
  public static EmptySignature getInstance() {
    return INSTANCE;
  }

  @Override
  public void a(@NonNull MessageDigest messageDigest) { }

  @Override
  public String toString() {
    return "EmptySignature";
  }
}
