package stubs

import android.app.Activity
import android.content.Context
import android.content.Intent
import com.amplifyframework.auth.AuthCodeDeliveryDetails
import com.amplifyframework.auth.AuthDevice
import com.amplifyframework.auth.AuthException
import com.amplifyframework.auth.AuthPlugin
import com.amplifyframework.auth.AuthProvider
import com.amplifyframework.auth.AuthSession
import com.amplifyframework.auth.AuthUser
import com.amplifyframework.auth.AuthUserAttribute
import com.amplifyframework.auth.AuthUserAttributeKey
import com.amplifyframework.auth.options.AuthConfirmResetPasswordOptions
import com.amplifyframework.auth.options.AuthConfirmSignInOptions
import com.amplifyframework.auth.options.AuthConfirmSignUpOptions
import com.amplifyframework.auth.options.AuthResendSignUpCodeOptions
import com.amplifyframework.auth.options.AuthResendUserAttributeConfirmationCodeOptions
import com.amplifyframework.auth.options.AuthResetPasswordOptions
import com.amplifyframework.auth.options.AuthSignInOptions
import com.amplifyframework.auth.options.AuthSignOutOptions
import com.amplifyframework.auth.options.AuthSignUpOptions
import com.amplifyframework.auth.options.AuthUpdateUserAttributeOptions
import com.amplifyframework.auth.options.AuthUpdateUserAttributesOptions
import com.amplifyframework.auth.options.AuthWebUISignInOptions
import com.amplifyframework.auth.result.AuthResetPasswordResult
import com.amplifyframework.auth.result.AuthSignInResult
import com.amplifyframework.auth.result.AuthSignUpResult
import com.amplifyframework.auth.result.AuthUpdateAttributeResult
import com.amplifyframework.auth.result.step.AuthNextSignInStep
import com.amplifyframework.auth.result.step.AuthNextSignUpStep
import com.amplifyframework.auth.result.step.AuthSignInStep
import com.amplifyframework.auth.result.step.AuthSignUpStep
import com.amplifyframework.core.Action
import com.amplifyframework.core.Consumer
import org.json.JSONObject
import java.util.UUID

/**
 * Stand-in for the Cognito sign-in service (not rebuilt): an Amplify auth plugin that keeps the
 * users signed up in memory and answers sign-in by their password. Sign-up, sign-in, the current
 * user and sign-out work; every other call reports that the stand-in doesn't offer it.
 */
class AmplifyAuthStandIn : AuthPlugin<Unit>() {
    private val users = mutableMapOf<String, Pair<String, AuthUser>>()
    private var signedIn: AuthUser? = null

    override fun getPluginKey() = "standInAuthPlugin"
    /**
     * The configuration is ignored, so no user pool is read. Users live only in the map and are
     * lost with the instance.
     */
    override fun configure(pluginConfiguration: JSONObject?, context: Context) {}
    override fun getEscapeHatch() = Unit
    override fun getVersion() = "1.0"

    override fun signUp(username: String, password: String, options: AuthSignUpOptions,
                        onSuccess: Consumer<AuthSignUpResult>, onError: Consumer<AuthException>) {
        if (username in users) return onError.accept(AuthException("User already exists.", "Sign in instead."))
        val user = AuthUser(UUID.randomUUID().toString(), username)
        users[username] = password to user
        // Sign-up ends at once with step DONE, and no code is sent.
        onSuccess.accept(AuthSignUpResult(true, AuthNextSignUpStep(AuthSignUpStep.DONE, emptyMap(), null), user))
    }

    override fun signIn(username: String?, password: String?, options: AuthSignInOptions,
                        onSuccess: Consumer<AuthSignInResult>, onError: Consumer<AuthException>) {
        val user = users[username] ?: return onError.accept(AuthException("User does not exist.", "Sign up first."))
        if (user.first != password) return onError.accept(AuthException("Incorrect username or password.", "Check the password."))
        signedIn = user.second
        onSuccess.accept(AuthSignInResult(true, AuthNextSignInStep(AuthSignInStep.DONE, emptyMap(), null)))
    }

    override fun signIn(username: String?, password: String?, onSuccess: Consumer<AuthSignInResult>, onError: Consumer<AuthException>) =
        signIn(username, password, AuthSignInOptions.defaults(), onSuccess, onError)

    override fun getCurrentUser(): AuthUser? = signedIn

    override fun signOut(onSuccess: Action, onError: Consumer<AuthException>) {
        signedIn = null
        onSuccess.call()
    }

    override fun signOut(options: AuthSignOutOptions, onSuccess: Action, onError: Consumer<AuthException>) = signOut(onSuccess, onError)

    private fun unsupported(onError: Consumer<AuthException>) =
        onError.accept(AuthException("Not offered by the sign-in stand-in.", "Use sign-up and sign-in."))

    override fun confirmSignUp(username: String, code: String, options: AuthConfirmSignUpOptions, onSuccess: Consumer<AuthSignUpResult>, onError: Consumer<AuthException>) = unsupported(onError)
    override fun confirmSignUp(username: String, code: String, onSuccess: Consumer<AuthSignUpResult>, onError: Consumer<AuthException>) = unsupported(onError)
    override fun resendSignUpCode(username: String, options: AuthResendSignUpCodeOptions, onSuccess: Consumer<AuthSignUpResult>, onError: Consumer<AuthException>) = unsupported(onError)
    override fun resendSignUpCode(username: String, onSuccess: Consumer<AuthSignUpResult>, onError: Consumer<AuthException>) = unsupported(onError)
    override fun confirmSignIn(code: String, options: AuthConfirmSignInOptions, onSuccess: Consumer<AuthSignInResult>, onError: Consumer<AuthException>) = unsupported(onError)
    override fun confirmSignIn(code: String, onSuccess: Consumer<AuthSignInResult>, onError: Consumer<AuthException>) = unsupported(onError)
    override fun signInWithSocialWebUI(provider: AuthProvider, callingActivity: Activity, onSuccess: Consumer<AuthSignInResult>, onError: Consumer<AuthException>) = unsupported(onError)
    override fun signInWithSocialWebUI(provider: AuthProvider, callingActivity: Activity, options: AuthWebUISignInOptions, onSuccess: Consumer<AuthSignInResult>, onError: Consumer<AuthException>) = unsupported(onError)
    override fun signInWithWebUI(callingActivity: Activity, onSuccess: Consumer<AuthSignInResult>, onError: Consumer<AuthException>) = unsupported(onError)
    override fun signInWithWebUI(callingActivity: Activity, options: AuthWebUISignInOptions, onSuccess: Consumer<AuthSignInResult>, onError: Consumer<AuthException>) = unsupported(onError)
    override fun handleWebUISignInResponse(intent: Intent?) {}
    override fun fetchAuthSession(onSuccess: Consumer<AuthSession>, onError: Consumer<AuthException>) = unsupported(onError)
    override fun rememberDevice(onSuccess: Action, onError: Consumer<AuthException>) = unsupported(onError)
    override fun forgetDevice(onSuccess: Action, onError: Consumer<AuthException>) = unsupported(onError)
    override fun forgetDevice(device: AuthDevice, onSuccess: Action, onError: Consumer<AuthException>) = unsupported(onError)
    override fun fetchDevices(onSuccess: Consumer<List<AuthDevice>>, onError: Consumer<AuthException>) = unsupported(onError)
    override fun resetPassword(username: String, options: AuthResetPasswordOptions, onSuccess: Consumer<AuthResetPasswordResult>, onError: Consumer<AuthException>) = unsupported(onError)
    override fun resetPassword(username: String, onSuccess: Consumer<AuthResetPasswordResult>, onError: Consumer<AuthException>) = unsupported(onError)
    override fun confirmResetPassword(newPassword: String, confirmationCode: String, options: AuthConfirmResetPasswordOptions, onSuccess: Action, onError: Consumer<AuthException>) = unsupported(onError)
    override fun confirmResetPassword(newPassword: String, confirmationCode: String, onSuccess: Action, onError: Consumer<AuthException>) = unsupported(onError)
    override fun updatePassword(oldPassword: String, newPassword: String, onSuccess: Action, onError: Consumer<AuthException>) = unsupported(onError)
    override fun fetchUserAttributes(onSuccess: Consumer<List<AuthUserAttribute>>, onError: Consumer<AuthException>) = unsupported(onError)
    override fun updateUserAttribute(attribute: AuthUserAttribute, options: AuthUpdateUserAttributeOptions, onSuccess: Consumer<AuthUpdateAttributeResult>, onError: Consumer<AuthException>) = unsupported(onError)
    override fun updateUserAttribute(attribute: AuthUserAttribute, onSuccess: Consumer<AuthUpdateAttributeResult>, onError: Consumer<AuthException>) = unsupported(onError)
    override fun updateUserAttributes(attributes: List<AuthUserAttribute>, options: AuthUpdateUserAttributesOptions, onSuccess: Consumer<Map<AuthUserAttributeKey, AuthUpdateAttributeResult>>, onError: Consumer<AuthException>) = unsupported(onError)
    override fun updateUserAttributes(attributes: List<AuthUserAttribute>, onSuccess: Consumer<Map<AuthUserAttributeKey, AuthUpdateAttributeResult>>, onError: Consumer<AuthException>) = unsupported(onError)
    override fun resendUserAttributeConfirmationCode(attributeKey: AuthUserAttributeKey, options: AuthResendUserAttributeConfirmationCodeOptions, onSuccess: Consumer<AuthCodeDeliveryDetails>, onError: Consumer<AuthException>) = unsupported(onError)
    override fun resendUserAttributeConfirmationCode(attributeKey: AuthUserAttributeKey, onSuccess: Consumer<AuthCodeDeliveryDetails>, onError: Consumer<AuthException>) = unsupported(onError)
    override fun confirmUserAttribute(attributeKey: AuthUserAttributeKey, confirmationCode: String, onSuccess: Action, onError: Consumer<AuthException>) = unsupported(onError)
    override fun deleteUser(onSuccess: Action, onError: Consumer<AuthException>) = unsupported(onError)
}
