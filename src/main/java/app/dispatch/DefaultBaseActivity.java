/*
 * Empty subclass of ProgressWheelFragment that inherits all of its behaviour unchanged.
 */
package app.dispatch;

import com.albelix.mfClass.ProgressWheelFragment;

public class DefaultBaseActivity extends ProgressWheelFragment {


}
