/*
 * Invokes a method by name on an object, including private ones, pairing each argument value with
 * its declared parameter type through TypedArg. Every failure is swallowed silently.
 */
package com.talbevio.news.common.utils;

import java.lang.reflect.Method;

public class ReflectUtils {
	public static void invokeMethod(Object target, String methodName, TypedArg... typedArgs) {
		if (target == null) {
			return;
		}

		try {
			// A null varargs array is treated as a call with no arguments.
			Class[] types = typedArgs == null ? new Class[0] : new Class[typedArgs.length];
			Object[] values = typedArgs == null ? new Object[0] : new Object[typedArgs.length];
			if (typedArgs != null) {
				for (int i = 0, size = types.length; i < size; i++) {
					types[i] = typedArgs[i].getType();
					values[i] = typedArgs[i].getValue();
				}
			}

			// getDeclaredMethod searches only the target's own class, not superclasses. The types
			// must match the declaration exactly, so an int parameter needs int.class, not
			// Integer.class.
			Method method = target.getClass().getDeclaredMethod(methodName, types);
			method.setAccessible(true);
			method.invoke(target, values);
		} catch (Throwable e) {
			
		}
	}

	/**
	 * Carries the type separately because a value's runtime class can be a subclass, a boxed
	 * primitive, or null.
	 */
	public static final class TypedArg {
		private final Object value;
		private final Class type;

		public TypedArg(Object value, Class type) {
			this.value = value;
			this.type = type;
		}

		Object getValue() {
			return value;
		}

		Class getType() {
			return type;
		}
	}
}
