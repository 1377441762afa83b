package ui.changepassword;

/** Changing the key password failed. */
public class ChangePasswordFailedEvent {
}
