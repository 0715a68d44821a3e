/*
 * Empty class; SvgElement keeps an array of it and returns it from getTokens.
 */
package cn.elravo.svg;

public final class Token {
}
