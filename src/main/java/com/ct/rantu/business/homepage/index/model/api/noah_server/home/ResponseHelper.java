/*
 * Empty package-private class; it declares no fields or methods.
 */
package com.ct.rantu.business.homepage.index.model.api.noah_server.home;

final class ResponseHelper {
}
