/*
 * An RxJava Function that turns a Retrofit Response into its QueryUserResp body. Only HTTP 200
 * with a non-null body whose code is 0 passes through. A missing body or another HTTP status
 * throws HandleException with the error body; any other body code throws RuntimeException carrying
 * the body's message. The constructor ignores its argument.
 */
package unnamed;

import com.jalnezo.comm.widget.global.app.bean.QueryUserResp;
import com.jalnezo.comm.widget.global.extend.HandleException;

import io.reactivex.rxjava3.functions.Function;
import retrofit2.Response;

public class UserQueryMapper implements Function<Object, Object> {
    public UserQueryMapper(ChatDetailFragment chatFragment) {

    }

    @Override
    public Object apply(Object o) throws Throwable {
        // Input that is not a Response fails here with ClassCastException.
        Response<?> response = (Response<?>) o;
        if(response.code() == 200){
            if(null == response.body()){
                throw new HandleException(response.errorBody());
            }else{
                // Each nonzero code fails, with getMsg as the exception message.
                switch (((QueryUserResp)response.body()).getCode()){
                    case 0:
                        return (QueryUserResp)response.body();
                    default:
                        throw new RuntimeException(((QueryUserResp)response.body()).getMsg());


                }
            }
        }else{
            throw new HandleException(response.errorBody());
        }
    }
}
