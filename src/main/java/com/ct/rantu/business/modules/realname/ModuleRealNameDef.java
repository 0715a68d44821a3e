/*
 * Namespace of nested interfaces for this module's constants; each is currently empty.
 */
package com.ct.rantu.business.modules.realname;

public interface ModuleRealNameDef {

    interface KEY {
    }

    interface Constants {

    }

    interface DynamicConfigKey {

    }

    interface Msg {

    }
}
