// Stand-in for lling PhotoPicker's application holder (the library is not served by any registry; this
// holder's own public name is not known, so it keeps the name callers use): a = the application.
package com.lling.photopicker;

import android.app.Application;

public class PickPhotoApplication {
    public static Application a;
}
