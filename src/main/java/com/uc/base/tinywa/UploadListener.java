/*
 * Declares callbacks for an upload's outcome: payload size on success, error text otherwise.
 */
package com.uc.base.tinywa;

public interface UploadListener {
   void onSuccess(int size);

   void onFailure(String error);
}
