package unnamed;

/** The log-in page as the news widgets name it (hosted by SDKFunctionActivity). */
public class LoginActivity extends LoginFragment {
}
