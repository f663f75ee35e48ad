/*
 * Defines the decryption contract and the constant prefix string that implementers use to build
 * their key.
 */
package bestv.commonlibs.net.encrypt;

/**
 * 网络解密
 */
public interface IEncript {
    String KEY_PREFIX = "`@:hwi7LXX@E{n";
    String decrypt(String token);

}
