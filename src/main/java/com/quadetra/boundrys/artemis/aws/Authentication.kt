/*
 * Saves a user's email and password into encrypted shared preferences when constructed, then
 * drives Amplify Cognito sign-up and sign-in with them. Credentials come from the in-memory user
 * first, and from the encrypted store only when that field is null, through resolveUser. Amplify
 * reports results in callbacks that only write log lines through Timber, so no public method hands
 * success or failure back to its caller.
 */
package com.quadetra.boundrys.artemis.aws

import android.content.Context
import android.content.SharedPreferences
import androidx.security.crypto.EncryptedSharedPreferences
import androidx.security.crypto.MasterKeys
import com.amplifyframework.auth.AuthException
import com.amplifyframework.auth.AuthUserAttributeKey
import com.amplifyframework.auth.cognito.AWSCognitoAuthSession
import com.amplifyframework.auth.options.AuthSignUpOptions
import com.amplifyframework.auth.result.AuthSessionResult
import com.amplifyframework.auth.result.AuthSignInResult
import com.amplifyframework.auth.result.AuthSignUpResult
import com.amplifyframework.core.Amplify
import com.quadetra.boundrys.artemis.aws.data.EmailUsernameData
import java.lang.ref.WeakReference
import timber.log.Timber

class Authentication(context: WeakReference<Context>, userName: String, password: String) {
    /**
     * Held weakly so this object does not keep a Context alive; once the Context is collected,
     * preference reads and writes quietly do nothing.
     */
    private var contextRef: WeakReference<Context>
    var user: EmailUsernameData?

    init {
        this.contextRef = context
        // Runs on every construction, so each new instance overwrites the stored email and
        // password.
        user = saveCredentials(context, userName, password)
    }

    /**
     * The edit is applied asynchronously and is skipped when the Context is gone, but the returned
     * data is built from the arguments either way, so user is never null right after construction.
     */
    private fun saveCredentials(context: WeakReference<Context>, username: String, password: String) : EmailUsernameData?{
        val encryptedSharedPreferences: SharedPreferences? = getEncryptedPreferences(context)
        val prefEditor = encryptedSharedPreferences?.edit()
        prefEditor?.apply{
            putString("email", username)
            putString("password", password)
            apply()
        }
        return EmailUsernameData(username, password)
    }

    private fun getEncryptedPreferences(context: WeakReference<Context>) : SharedPreferences? {
        // The master key lives in the Android keystore, and getOrCreate reuses it across launches
        // so values written earlier stay readable.
        val masterKeyAlias = MasterKeys.getOrCreate(MasterKeys.AES256_GCM_SPEC)
        return context.get()?.let {
            EncryptedSharedPreferences.create(
                "shared_preferences_filename",
                masterKeyAlias,
                it,
                EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV,
                EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM)
        }
    }

    private fun resolveUser() : EmailUsernameData {
        // The stored pair is read only if user has been set to null; throws NullPointerException
        // when neither source has credentials.
        return this.user ?: loadStoredUser(this.contextRef)!!
    }

    private fun loadStoredUser(context: WeakReference<Context>) : EmailUsernameData? {
        val encryptedSharedPreferences: SharedPreferences? = getEncryptedPreferences(context)
        encryptedSharedPreferences?.run{
            // A missing key reads as empty, and either value being empty makes the whole pair
            // count as absent.
            var username = getString("email", "") ?: ""
            var password = getString("password", "") ?: ""

            return if (username.isEmpty() || password.isEmpty()) {
                null
            } else {
                EmailUsernameData(username, password)
            }
        }
        // Reached only when the Context has already been collected.
        return null
    }

    fun authResultResolver(session: AWSCognitoAuthSession) {
        // Only the identity id result picks the branch; on success the id is logged just when the
        // session is signed in and its AWS credentials were also fetched.
        when(session.identityId.type) {
            AuthSessionResult.Type.SUCCESS -> {
                if (session.isSignedIn && session.awsCredentials.type == AuthSessionResult.Type.SUCCESS) {
                    Timber.tag("AuthQuickStart").d("IdentityId = ${session.identityId.value}")
                }
            }
            AuthSessionResult.Type.FAILURE -> {
                Timber.tag("AuthQuickStart").d("IdentityId not found ${session.identityId.error}")
            }
        }
    }

    /**
     * The sign-in loggers look the username up again through resolveUser at the moment the
     * callback runs.
     */
    companion object {
        private fun logSignInSuccess(authentication: Authentication, result: AuthSignInResult) {
            Timber.tag("AuthQuickStart").i("User with username => ${authentication.resolveUser().username} has been logged in.")
        }

        private fun logSignInFailure(authentication: Authentication, error: AuthException) {
            Timber.tag("AuthQuickStart").i("User with username ${authentication.resolveUser().username} could not be logged in: ${error.message}.")
        }

        private fun onSignInSuccess(result: AuthSignInResult) {
            Timber.tag("AuthQuickStart").i("User  has been logged in.")
        }

        private fun onSignInError(error: AuthException) {
            Timber.tag("AuthQuickStart").i("User could not be logged in: ${error.message}.")
        }

        private fun logSignUpResult(result: AuthSignUpResult) {
            Timber.d("Result: $result")
        }

        private fun logSignUpError(error: AuthException) {
            Timber.e("failed sign up: $error")
        }
    }

    /**
     * Username and password both come from resolveUser, so a null user falls back to the stored
     * pair.
     */
    fun signIn() {
        Amplify.Auth.signIn(this.resolveUser().username, this.resolveUser().password,
            {logSignInSuccess(this, it)}, {logSignInFailure(this, it)})
    }

    /**
     * Unlike signIn, only the username goes through resolveUser; the password is read straight
     * from user.
     */
    fun signInAsync() {
        Amplify.Auth.signIn(this.resolveUser().username, this.user?.password,
            {onSignInSuccess(it)}, {onSignInError(it)})
    }

    /**
     * The email serves as both the Cognito username and the preferred username attribute, while
     * the password is the argument and not the saved one.
     */
    fun signUp(password: String) {
        val options = AuthSignUpOptions.builder()
            .userAttribute(AuthUserAttributeKey.preferredUsername(), resolveUser().username)
            .build()
        Amplify.Auth.signUp(
            this.resolveUser().username, password, options,
            {logSignUpResult(it)}, {logSignUpError(it)}
        )
    }
}
