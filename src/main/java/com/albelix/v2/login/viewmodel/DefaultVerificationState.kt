package com.albelix.v2.login.viewmodel

/** Initial state of the verification screen: nothing requested yet, so the e-mail form shows. */
object DefaultVerificationState : LoginViewModelBase()

/** Login state before any login was attempted; the login graph starts from it. */
object DefaultLoginViewModel : LoginViewModelBase()
