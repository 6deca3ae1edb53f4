/*
 * Controller that only binds the loading layout through the base class and adds no behaviour of
 * its own.
 */
package kr.co.zalmevio.zalmevio_v01.method;

import kr.co.zalmevio.zalmevio_v01.MainActivity;
import kr.co.zalmevio.zalmevio_v01.R;
import kr.co.zalmevio.zalmevio_v01.controller.ControlMethod;

public class LoadingMethod extends ControlMethod {
    public LoadingMethod (MainActivity activity){
        super(activity, R.layout.loading);
    }
}
