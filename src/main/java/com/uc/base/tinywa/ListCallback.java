/*
 * Declares one callback that hands a list of logs to its implementer.
 */
package com.uc.base.tinywa;

import java.util.List;

public interface ListCallback {
   void onLogsReady(List logs);
}
