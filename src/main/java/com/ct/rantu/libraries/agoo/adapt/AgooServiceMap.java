package com.ct.rantu.libraries.agoo.adapt;

import java.util.HashMap;

/**
 * The ACCS services this app serves, by service id; it serves none of its own, so the map stays
 * empty.
 */
final class AgooServiceMap extends HashMap<String, String> {
}
