/*
 * Encrypts and decrypts byte arrays with one AES-256 CBC key kept in the Android keystore under
 * the given alias. The key is created on the first construction for an alias and reused
 * afterwards. Each ciphertext carries its own IV at the front, so decryptData only accepts output
 * of encryptData made with the same alias.
 */
package com.quadetra.boundrys.artemis.aws

import android.security.keystore.KeyGenParameterSpec
import android.security.keystore.KeyProperties
import java.security.KeyStore
import javax.crypto.Cipher
import javax.crypto.KeyGenerator
import javax.crypto.SecretKey
import javax.crypto.spec.IvParameterSpec

class CryptoManager(alias: String) {
    private var alias: String
    private val keyStore: KeyStore = KeyStore.getInstance("AndroidKeyStore")

    init {
        this.alias = alias
        // The keystore must be loaded before containsAlias or getKey can be used; null means no
        // load parameters.
        this.keyStore.load(null)
        if (!hasKey()) {
            createKey()
        }
    }

    private fun createKey() {
        val keyGenerator = KeyGenerator.getInstance(KeyProperties.KEY_ALGORITHM_AES, "AndroidKeyStore")
        val builder = KeyGenParameterSpec.Builder(alias,
            KeyProperties.PURPOSE_ENCRYPT or KeyProperties.PURPOSE_DECRYPT)
        builder.setBlockModes(KeyProperties.BLOCK_MODE_CBC)
        builder.setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_PKCS7)
        builder.setKeySize(256)
        // Makes the keystore refuse caller-supplied IVs when encrypting, which is why encryptData
        // lets the cipher pick one.
        builder.setRandomizedEncryptionRequired(true)
        val keyGenParameterSpec = builder.build()

        keyGenerator.init(keyGenParameterSpec)
        keyGenerator.generateKey()
    }

    private fun getSecretKey() : SecretKey {
        return this.keyStore.getKey(alias, null) as SecretKey
    }

    private fun hasKey() : Boolean {
        return this.keyStore.containsAlias(this.alias)
    }

    fun decryptData (encryptedData: ByteArray): ByteArray {
        val cipher: Cipher = Cipher.getInstance("AES/CBC/PKCS7Padding")
        // The AES block size is 16, so the first 16 bytes are the IV; a 48-byte input decrypts
        // only its last 32 bytes.
        val ivSize = cipher.blockSize
        require(encryptedData.size >= ivSize) { "Encrypted data is too short" }
        val iv = encryptedData.copyOfRange(0, ivSize)
        cipher.init(Cipher.DECRYPT_MODE, this.getSecretKey(), IvParameterSpec(iv))
        return cipher.doFinal(encryptedData, ivSize, encryptedData.size - ivSize)
    }

    fun encryptData (data: ByteArray): ByteArray {
        val cipher: Cipher = Cipher.getInstance("AES/CBC/PKCS7Padding")
        cipher.init(Cipher.ENCRYPT_MODE, this.getSecretKey())
        val iv = cipher.iv
        // Output is IV then ciphertext; 5 bytes of input pad to one 16-byte block, giving 32 bytes
        // in total.
        return iv + cipher.doFinal(data)
    }
}
