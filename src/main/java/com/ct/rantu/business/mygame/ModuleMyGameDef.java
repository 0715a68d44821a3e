/*
 * Empty nested interfaces that group names for this module's fragments, notifications, messages,
 * constants, aliases and keys.
 */
package com.ct.rantu.business.mygame;

public final class ModuleMyGameDef {

    public interface Fragment {

    }

    public interface Notification {
    }

    public interface Msg {

    }

    public interface Constants {

    }

    public interface Alias {

    }

    public interface Key {

    }
}
