/*
 * Calls a named public method on an object by reflection, with the name, parameter types and
 * optional return type fixed at construction. Each invoke method first resolves the method on the
 * subject's runtime class through the instance lookupMethod. That lookup delegates to the static
 * one, which climbs past non-public classes to a public ancestor. The three invoke variants differ
 * only in what they do when the method is missing or throws.
 */
package app.binding;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;

public final class MethodInvoker {
  /**
   * Expected to be a Class, or null to accept any return type.
   */
  public final Object returnType;
  /**
   * Expected to be a String; null makes every lookup fail.
   */
  public final Object methodName;
  /**
   * Expected to be a Class<?>[] matching the target's parameters.
   */
  public final Object parameterTypes;

  public MethodInvoker(Object returnType, Object methodName, Object parameterTypes) {
    this.returnType = returnType;
    this.methodName = methodName;
    this.parameterTypes = parameterTypes;
  }

  /**
   * Look up the given public method on the given class. A class that is not public is
   * skipped in favour of its superclass.
   */
  public static Method lookupMethod(Class<?> clazz, String methodName,
      Class<?>[] parameterTypes) {
    // Reached when the superclass chain runs out, for example after climbing past a non-public
    // class whose ancestors are all non-public.
    if (clazz == null) {
      return null;
    }
    Method method;
    try {
      // Climbs to the superclass, because a method reached through a non-public class may not be
      // callable via reflection even if the method itself is public.
      if (!Modifier.isPublic(clazz.getModifiers())) {
        return lookupMethod(clazz.getSuperclass(), methodName, parameterTypes);
      }
      method = clazz.getMethod(methodName, parameterTypes);
    } catch (NoSuchMethodException e) {
      return null;
    }
    if (!Modifier.isPublic(method.getModifiers())) {
      return null;
    }
    return method;
  }

  /**
   * Look up the method we are expecting to be called, checking its return type if one is set.
   */
  public final Method lookupMethod(Class<?> clazz) {
    if (methodName == null) {
      return null;
    }
    // These casts throw ClassCastException if the fields hold other types.
    Method method = lookupMethod(clazz, (String) methodName, (Class<?>[]) parameterTypes);
    // A null method skips the check; otherwise a method returning String passes when returnType is
    // Object, but fails when returnType is Integer.
    if (method != null && returnType != null
        && !((Class<?>) returnType).isAssignableFrom(method.getReturnType())) {
      return null;
    }
    return method;
  }

  public final Object invokeAndReturn(Object subject, Object... args)
      throws InvocationTargetException {
    // A null subject throws NullPointerException here.
    Method method = lookupMethod(subject.getClass());

    if (method == null) {
      // A missing or mismatched method is an AssertionError, not a null result.
      throw new AssertionError("Method " + methodName + " not supported for object "
          + subject);
    }

    try {
      return method.invoke(subject, args);
    } catch (IllegalAccessException e) {
      // Wraps the access failure as the cause so its stack trace is kept.
      AssertionError error = new AssertionError("Unexpectedly could not call: " + method);
      error.initCause(e);
      throw error;
    }
  }

  public final void invokeVoid(Object subject, Object... args) {
    // Unlike invokeAndReturn, a missing method returns quietly without calling anything.
    Method method = lookupMethod(subject.getClass());
    if (method != null) {
      try {
        method.invoke(subject, args);
      } catch (IllegalAccessException ignored) {
        // Ignored
      } catch (InvocationTargetException e) {
        Throwable targetException = e.getTargetException();
        // Runtime exceptions thrown by the target pass through unwrapped; checked ones are wrapped
        // in an AssertionError with the original as its cause.
        if (targetException instanceof RuntimeException) {
          throw (RuntimeException) targetException;
        }
        AssertionError error = new AssertionError("Unexpected exception");
        error.initCause(targetException);
        throw error;
      }
    }
  }

  /**
   * Returns the method's result like invokeAndReturn, but unwraps the target's exceptions so
   * callers need not catch InvocationTargetException.
   */
  public final Object invokeChecked(Object subject, Object... args) {
    try {
      return invokeAndReturn(subject, args);
    } catch (InvocationTargetException e) {
      Throwable targetException = e.getTargetException();
      if (targetException instanceof RuntimeException) {
        throw (RuntimeException) targetException;
      }
      AssertionError error = new AssertionError("Unexpected exception");
      error.initCause(targetException);
      throw error;
    }
  }

}
