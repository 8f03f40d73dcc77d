package permissions.dispatcher;

/**
 * Stand-in for PermissionsDispatcher's permissions.dispatcher.PermissionRequest: the pending
 * request shown with a rationale - go on asking, or give up.
 */
public interface PermissionRequest {
    void proceed();

    void cancel();
}
