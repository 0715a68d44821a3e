/*
 * Declares an empty final class, RantuConstants, with no declared members.
 */
package com.ct.rantu;

public final class RantuConstants {
}
