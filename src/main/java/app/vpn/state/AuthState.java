package app.vpn.state;

// состояние авторизации пользователя
public enum AuthState
{
	// пользователь не авторизован
    NOT_AUTHENTICATED,
    
    // авторизация прошла успешно
    AUTHENTICATED, 
    
    /**
     * Add new constants at the end so existing ordinals stay unchanged.
     */
    PENDING_RESPONSE,
    
    CHALLENGE_LOGIN,
    
    CHALLENGE_SELECT,
    
    CHALLENGE_INPUT,
    
    CHALLENGE_MESSAGE,

    NOT_AUTHENTICATED_COOLDOWN,

    NOT_INITIALIZED
}
