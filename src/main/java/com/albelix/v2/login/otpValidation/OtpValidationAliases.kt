package com.albelix.v2.login.otpValidation

/** The set-state-then-act click action under the name the transcribed callers use. */
typealias OtpActionHandler = OtpToggleAction

/** The OTP screen's cached composable lambdas under the R8 getter names the transcribed callers use. */
object OtpValidationComposables {
    /** The content of the OTP screen's text button. */
    @JvmStatic
    fun `getLambda$_1553019833$app_release`(): Function3<*, *, *, *> = ComposeLambdaHolder.INSTANCE.getLambda1553019833()
}
