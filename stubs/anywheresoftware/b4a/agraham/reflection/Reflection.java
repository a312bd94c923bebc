// Stand-in for a B4A library (outside code): calls methods and reads fields of Target by name.
// B4A names the primitive types "java.lang.int" and the like.
package anywheresoftware.b4a.agraham.reflection;

import anywheresoftware.b4a.BA;

import java.lang.invoke.MethodType;
import java.lang.reflect.Method;

public class Reflection {
    public Object Target;

    private static Class<?> type(String name) throws ClassNotFoundException {
        for (Class<?> primitive : new Class<?>[] {int.class, long.class, float.class, double.class, boolean.class})
            if (name.equals("java.lang." + primitive.getName()))
                return primitive;
        return Class.forName(name);
    }

    public Object GetContext(BA ba) {
        return ba.context;
    }

    public Object RunMethod(String method) throws Exception {
        return RunMethod4(method, new Object[0], new String[0]);
    }

    public Object RunMethod2(String method, String arg, String type) throws Exception {
        Class<?> wrapper = MethodType.methodType(type(type)).wrap().returnType();
        Object value = wrapper == String.class ? arg : wrapper.getMethod("valueOf", String.class).invoke(null, arg);
        return RunMethod4(method, new Object[] {value}, new String[] {type});
    }

    public Object RunMethod4(String method, Object[] args, String[] types) throws Exception {
        Class<?>[] classes = new Class<?>[types.length];
        for (int i = 0; i < types.length; i++)
            classes[i] = type(types[i]);
        Method m = Target.getClass().getMethod(method, classes);
        m.setAccessible(true);
        return m.invoke(Target, args);
    }

    public Object GetField(String field) throws Exception {
        return Target.getClass().getField(field).get(Target);
    }
}
