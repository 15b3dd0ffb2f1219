// Stand-in for ButterKnife's entry class (the served butterknife 10.2.3 aar holds only this class and
// lacks the 6.x inject/reset API): binds through the generated *_ViewBinding (8+) and *$$ViewInjector
// (6.x) classes that ship in the app's sources, found by reflection from the target's class name.
package butterknife;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.View;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.util.LinkedHashMap;
import java.util.Map;

public final class ButterKnife {

    private ButterKnife() {
    }

    /** 6.x: looks views up in the source the generated injector gets. */
    public enum Finder {
        VIEW {
            @Override
            protected View findView(Object source, int id) {
                return ((View) source).findViewById(id);
            }

            @Override
            protected Context getContext(Object source) {
                return ((View) source).getContext();
            }
        },
        ACTIVITY {
            @Override
            protected View findView(Object source, int id) {
                return ((Activity) source).findViewById(id);
            }

            @Override
            protected Context getContext(Object source) {
                return (Activity) source;
            }
        },
        DIALOG {
            @Override
            protected View findView(Object source, int id) {
                return ((Dialog) source).findViewById(id);
            }

            @Override
            protected Context getContext(Object source) {
                return ((Dialog) source).getContext();
            }
        };

        protected abstract View findView(Object source, int id);

        protected abstract Context getContext(Object source);

        @SafeVarargs
        public static <T> T[] arrayOf(T... views) {
            return views;
        }

        public <T> T findRequiredView(Object source, int id, String who) {
            T view = findOptionalView(source, id, who);
            if (view == null) {
                throw new IllegalStateException("Required view '" + idName(source, id) + "' with ID " + id
                        + " for " + who + " was not found.");
            }
            return view;
        }

        public <T> T findOptionalView(Object source, int id, String who) {
            View view = findView(source, id);
            return castView(view, id, who);
        }

        @SuppressWarnings("unchecked")
        public <T> T castView(View view, int id, String who) {
            return (T) view;
        }

        /** 6.x: hands a listener argument on to a handler that takes a narrower type. */
        @SuppressWarnings("unchecked")
        public <T> T castParam(Object value, String from, int fromPosition, String to, int toPosition) {
            return (T) value;
        }

        private String idName(Object source, int id) {
            try {
                Context context = source instanceof View ? ((View) source).getContext() : getContext(source);
                return context.getResources().getResourceEntryName(id);
            } catch (RuntimeException e) {
                return String.valueOf(id);
            }
        }
    }

    /** 6.x: implemented by the generated {@code <Target>$$ViewInjector} classes. */
    public interface Injector<T> {
        void inject(Finder finder, T target, Object source);

        void reset(T target);
    }

    private static final Map<Class<?>, Injector<Object>> INJECTORS = new LinkedHashMap<>();
    private static final Map<Class<?>, Constructor<? extends Unbinder>> BINDINGS = new LinkedHashMap<>();

    // ---- 8+ API ----

    public static Unbinder bind(Activity target) {
        return bind(target, target.getWindow().getDecorView());
    }

    public static Unbinder bind(View target) {
        return bind(target, target);
    }

    public static Unbinder bind(Dialog target) {
        return bind(target, target.getWindow().getDecorView());
    }

    public static Unbinder bind(Object target, Activity source) {
        return bind(target, source.getWindow().getDecorView());
    }

    public static Unbinder bind(Object target, Dialog source) {
        return bind(target, source.getWindow().getDecorView());
    }

    /** Binds the 8+ way, then the 6.x way where the target's class ships a {@code $$ViewInjector}. */
    public static Unbinder bind(final Object target, View source) {
        final Unbinder binding = bindViews(target, source);
        final Injector<Object> injector = findInjector(target.getClass());
        if (injector == null) {
            return binding;
        }
        // ButterKnife 10 has no $$ViewInjector step and its bind returns the _ViewBinding unbinder
        // alone; here the returned Unbinder first unbinds that binding and then resets the 6.x
        // injector.
        injector.inject(Finder.VIEW, target, source);
        return new Unbinder() {
            @Override
            public void unbind() {
                binding.unbind();
                injector.reset(target);
            }
        };
    }

    private static Unbinder bindViews(Object target, View source) {
        Constructor<? extends Unbinder> constructor = findBindingConstructor(target.getClass());
        if (constructor == null) {
            return Unbinder.EMPTY;
        }
        try {
            return constructor.newInstance(target, source);
        } catch (IllegalAccessException | InstantiationException e) {
            throw new RuntimeException("Unable to invoke " + constructor, e);
        } catch (InvocationTargetException e) {
            Throwable cause = e.getCause();
            if (cause instanceof RuntimeException) {
                throw (RuntimeException) cause;
            }
            if (cause instanceof Error) {
                throw (Error) cause;
            }
            throw new RuntimeException("Unable to create binding instance.", cause);
        }
    }

    @SuppressWarnings("unchecked")
    public static <T extends View> T findById(View view, int id) {
        return (T) view.findViewById(id);
    }

    @SuppressWarnings("unchecked")
    public static <T extends View> T findById(Activity activity, int id) {
        return (T) activity.findViewById(id);
    }

    @SuppressWarnings("unchecked")
    public static <T extends View> T findById(Dialog dialog, int id) {
        return (T) dialog.findViewById(id);
    }

    @SuppressWarnings("unchecked")
    private static synchronized Constructor<? extends Unbinder> findBindingConstructor(Class<?> cls) {
        if (BINDINGS.containsKey(cls)) {
            return BINDINGS.get(cls);
        }
        Constructor<? extends Unbinder> constructor = null;
        String name = cls.getName();
        if (!isFrameworkClass(name)) {
            try {
                Class<?> binding = cls.getClassLoader().loadClass(name + "_ViewBinding");
                for (Constructor<?> candidate : binding.getConstructors()) {
                    Class<?>[] types = candidate.getParameterTypes();
                    // ButterKnife 10 asks for the constructor taking exactly the target's class
                    // and View; this stub takes the first public two-argument constructor whose
                    // first parameter accepts the target class.
                    if (types.length == 2 && types[0].isAssignableFrom(cls) && types[1] == View.class) {
                        constructor = (Constructor<? extends Unbinder>) candidate;
                        break;
                    }
                }
            } catch (ClassNotFoundException e) {
                constructor = findBindingConstructor(cls.getSuperclass());
            }
        }
        BINDINGS.put(cls, constructor);
        return constructor;
    }

    // ---- 6.x API ----

    public static void inject(Activity target) {
        inject(target, target, Finder.ACTIVITY);
    }

    public static void inject(View target) {
        inject(target, target, Finder.VIEW);
    }

    public static void inject(Dialog target) {
        inject(target, target, Finder.DIALOG);
    }

    public static void inject(Object target, Activity source) {
        inject(target, source, Finder.ACTIVITY);
    }

    public static void inject(Object target, View source) {
        inject(target, source, Finder.VIEW);
    }

    public static void inject(Object target, Dialog source) {
        inject(target, source, Finder.DIALOG);
    }

    public static void reset(Object target) {
        Injector<Object> injector = findInjector(target.getClass());
        if (injector != null) {
            injector.reset(target);
        }
    }

    private static void inject(Object target, Object source, Finder finder) {
        Injector<Object> injector = findInjector(target.getClass());
        if (injector != null) {
            injector.inject(finder, target, source);
        }
    }

    @SuppressWarnings("unchecked")
    private static synchronized Injector<Object> findInjector(Class<?> cls) {
        if (cls == null) {
            return null;
        }
        if (INJECTORS.containsKey(cls)) {
            return INJECTORS.get(cls);
        }
        Injector<Object> injector = null;
        String name = cls.getName();
        if (!isFrameworkClass(name)) {
            try {
                Class<?> injectorClass = cls.getClassLoader().loadClass(name + "$$ViewInjector");
                injector = (Injector<Object>) injectorClass.getDeclaredConstructor().newInstance();
            } catch (ClassNotFoundException e) {
                injector = findInjector(cls.getSuperclass());
            } catch (ReflectiveOperationException e) {
                throw new RuntimeException("Unable to inject views for " + name, e);
            }
        }
        INJECTORS.put(cls, injector);
        return injector;
    }

    private static boolean isFrameworkClass(String name) {
        return name.startsWith("android.") || name.startsWith("androidx.") || name.startsWith("java.")
                || name.startsWith("kotlin.");
    }
}
