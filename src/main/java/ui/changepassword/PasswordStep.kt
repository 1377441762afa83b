package ui.changepassword

/** The steps of the password change screen (ChangePasswordFragment.applyStep). */
enum class PasswordStep {
    EntryCurrentPassword,
    EntryNewPassword,
    RetryNewPassword,
    WrongPassword,
    SamePassword,
    NotEqualsPassword
}
