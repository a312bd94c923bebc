// Stand-in for the B4A runtime (outside code): an exception as the modules see it.
package anywheresoftware.b4a.objects;

import anywheresoftware.b4a.AbsObjectWrapper;

/**
 * Has no members here, unlike B4A's exception wrapper, which exposes its Message.
 */
public class B4AException extends AbsObjectWrapper<Exception> {
}
