/*
 * Sends the chosen group ids and person ids for a thread as two lists of text parts, then reports
 * success or fail. When isPublic is true, every id in both lists is sent; otherwise only entries
 * whose isSelect is true. Success is decided by the HTTP status alone.
 */
package com.sollerio.gtmccloud.message.api.Parser;

import com.sollerio.gtmccloud.message.api.Bean.PostComment.PostCommentBean;
import com.sollerio.gtmccloud.message.api.Method.PostChangePermissionAPI;
import com.sollerio.gtmccloud.message.entity.Permission;
import com.sollerio.gtmccloud.widget.RRetrofit;
import com.orhanobut.hawk.Hawk;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 異動回覆人員及群組
 */
public class PostChangePermissionApiParser implements Runnable{

    private String id;
    private RequestCallBack mCallBack;
    ArrayList<Permission> groupArrayList, peopleArrayList;
    boolean isPublic;

    public interface RequestCallBack {
        void success();
        void fail();
    }

    /**
     * run iterates both lists, so they must be non-null. They are held by reference, so changes
     * made to them before run show up in the request.
     */
    public PostChangePermissionApiParser( String id, ArrayList<Permission> groupArrayList, ArrayList<Permission> peopleArrayList, boolean isPublic, RequestCallBack requestCallBack) {
        this.id = id;
        this.groupArrayList = groupArrayList;
        this.peopleArrayList = peopleArrayList;
        this.isPublic = isPublic;
        mCallBack = requestCallBack;

    }

    @Override
    public void run() {
        String lang = Hawk.get("now_unit_lang", "").equals("tw") ? "tw" : "en";
        String urlPage = lang + "/threads/" + id + "?token=" + Hawk.get("token");

        HashMap<String, RequestBody> map = new HashMap<>();

        List<RequestBody> p_group = new LinkedList<>();
        List<RequestBody> data = new LinkedList<>();

        // For example, groups with ids 3 (selected) and 5 (not selected) send 3 and 5 when
        // isPublic is true, but only 3 when it is false.
        if (isPublic){
            //全選
            for (Permission item : groupArrayList
            ) {
                p_group.add(toRequestBody(item.getId()+""));
            }
            for (Permission item : peopleArrayList
            ) {
                data.add(toRequestBody(item.getId()+""));
            }
        }else{
            //只拿選取的
            for (Permission item : groupArrayList
            ) {
                if (item.isSelect())
                    p_group.add(toRequestBody(item.getId()+""));
            }
            for (Permission item : peopleArrayList
            ) {
                if (item.isSelect())
                    data.add(toRequestBody(item.getId()+""));
            }
        }

        // p_group carries group ids and data carries person ids; either can be empty, for instance
        // when nothing is selected, and is then passed as an empty list.
        Call<PostCommentBean> call = RRetrofit.create(PostChangePermissionAPI.class).PostAPI(urlPage, p_group, data);
        call.enqueue(new Callback<PostCommentBean>() {
            @Override
            public void onResponse(Call<PostCommentBean> call, Response<PostCommentBean> response) {

                // Any 2xx status counts as success, without looking at the PostCommentBean body.
                if (response.isSuccessful()) {
                    mCallBack.success();
                } else {
                    mCallBack.fail();
                }
            }

            @Override
            public void onFailure(Call<PostCommentBean> call, Throwable t) {
                mCallBack.fail();
            }
        });

    }


    /**
     * Wraps an id string as a text/plain body; OkHttp encodes it as UTF-8, since the media type
     * names no charset.
     */
    private RequestBody toRequestBody(String value) {
        RequestBody body = RequestBody.create(MediaType.parse("text/plain"), value);
        return body;
    }
}
