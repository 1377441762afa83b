package M7;

/**
 * An action without arguments under the obfuscated name M7.i; RegistrationActivity hands
 * MultiRoleHolder's c() (kind 22: close the drawer) on as its Dismissible.
 */
public interface i {
    void c();
}
