package unnamed;

import com.jalnezo.comm.widget.global.app.bean.QueryUserResp;
import com.jalnezo.comm.widget.global.extend.HandleException;

public class UserQueryMapper implements CheckedFunction {
    public UserQueryMapper(ChatActivity chatActivity) {

    }

    @Override
    public Object apply(Object o) throws Throwable {
        ApiResponse response = (ApiResponse) o;
        if(response.code() == 200){
            if(null == response.body){
                throw new HandleException(response.errorBody);
            }else{
                switch (((QueryUserResp)response.body).getCode()){
                    case 0:
                        return (QueryUserResp)response.body;
                    default:
                        throw new RuntimeException(((QueryUserResp)response.body).getMsg());


                }
            }
        }else{
            throw new HandleException(response.errorBody);
        }
    }
}
