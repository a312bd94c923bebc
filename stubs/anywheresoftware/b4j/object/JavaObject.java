// Stand-in for a B4A library (outside code): calls methods and reads fields of an object or class by
// name, choosing the method whose parameters take the arguments.
package anywheresoftware.b4j.object;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;

import java.lang.invoke.MethodType;
import java.lang.reflect.Method;

public class JavaObject extends AbsObjectWrapper<Object> {
    public JavaObject InitializeStatic(String className) throws ClassNotFoundException {
        setObject(Class.forName(className));
        return this;
    }

    public void InitializeContext(BA ba) {
        setObject(ba.context);
    }

    private Class<?> targetClass() {
        return getObject() instanceof Class ? (Class<?>) getObject() : getObject().getClass();
    }

    public Object RunMethod(String method, Object[] args) throws Exception {
        if (args == null)
            args = new Object[0];
        for (Method m : targetClass().getMethods()) {
            if (m.getName().equals(method) && fits(m.getParameterTypes(), args)) {
                m.setAccessible(true);
                return m.invoke(getObject() instanceof Class ? null : getObject(), args);
            }
        }
        throw new NoSuchMethodException(method);
    }

    private static boolean fits(Class<?>[] params, Object[] args) {
        if (params.length != args.length)
            return false;
        for (int i = 0; i < params.length; i++)
            if (args[i] != null && !MethodType.methodType(params[i]).wrap().returnType().isInstance(args[i]))
                return false;
        return true;
    }

    public JavaObject RunMethodJO(String method, Object[] args) throws Exception {
        JavaObject result = new JavaObject();
        result.setObject(RunMethod(method, args));
        return result;
    }

    public Object GetField(String field) throws Exception {
        return targetClass().getField(field).get(getObject() instanceof Class ? null : getObject());
    }
}
