/*
 * Starts the payment app through an ACTION_VIEW intent on its own URI scheme, one fixed URI per
 * public method.
 */
package unnamed;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.example.raccoon.dialogwidget.R;
import com.xxxlin.core.utils.ToastUtils;

/** Opens Alipay's scanner or payment code through its alipayqr:// scheme; a toast tells when Alipay is missing. */
public final class AlipayLauncher {

    private AlipayLauncher() {
    }

    public static void launchScanCode(Context context) {
        open(context, "alipayqr://platformapi/startapp?saId=10000007");
    }

    public static void launchPaymentCode(Context context) {
        open(context, "alipayqr://platformapi/startapp?saId=20000056");
    }

    private static void open(Context context, String uri) {
        // NEW_TASK lets this start an activity from a non-activity context, such as the
        // application or a widget receiver.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(uri)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            ToastUtils.show(R.string.quick_alipay_missing);
        }
    }
}
