package com.priravik.priravik.feature.login

/**
 * Injected into LoginPhoneFragment by LoginDialogFragment_MembersInjector; the fragment calls
 * nothing on it.
 */
class LoginPhoneHelper
