/*
 * Builds one shared Retrofit client on first use and sends every model request through http().
 * http() runs the request on the IO scheduler, delivers results on the main thread, and splits the
 * server envelope into success data or a failure message. An interceptor adds the headers to each
 * request as it goes out. The custom String adapter lets endpoints declared as returning String
 * receive raw JSON of any shape.
 */
package com.lornelio.lumbering.base;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.TypeAdapter;
import com.google.gson.internal.Streams;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import com.lornelio.lumbering.comment.ConnectConstants;
import com.lornelio.lumbering.http.HttpMuyeApi;
import com.lornelio.lumbering.http.RequestMuyeCallBack;
import com.meldevel.lib_base.baseMVP.BaseResponseR;
import com.meldevel.lib_base.utils.SharedPreferencesUtils;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The models' access to the server through HttpMuyeApi: every request carries the client and
 * x-token heads; http() unwraps the envelope (code 0 gives datas to onNext, any other code its
 * message to onFail, a transport or parse error goes to onError) on the main thread.
 */
public class BaseMuyeModel {
    /**
     * Created once by getHttpAgentApi and shared by every model, under that method's lock.
     */
    private static HttpMuyeApi api;

    /**
     * A String payload takes the JSON text of whatever datas holds (callers parse it themselves).
     */
    private static final TypeAdapter<String> JSON_TEXT = new TypeAdapter<String>() {
        @Override
        public void write(JsonWriter out, String value) throws IOException {
            out.value(value);
        }

        @Override
        public String read(JsonReader in) throws IOException {
            // Peeks first so the kind of token decides how the value is read.
            JsonToken token = in.peek();
            if (token == JsonToken.NULL) {
                in.nextNull();
                return null;
            }
            if (token == JsonToken.STRING || token == JsonToken.NUMBER || token == JsonToken.BOOLEAN) {
                // Scalars become their text: a number written as 12.50 arrives as "12.50" exactly
                // as sent, and true arrives as "true".
                return token == JsonToken.BOOLEAN ? String.valueOf(in.nextBoolean()) : in.nextString();
            }
            // Objects and arrays are read whole and re-serialized; for example {"a":1} becomes the
            // String {"a":1}.
            JsonElement element = Streams.parse(in);
            return element.toString();
        }
    };

    /**
     * Synchronized so two first calls on different threads cannot build two clients.
     */
    protected static synchronized HttpMuyeApi getHttpAgentApi() {
        if (api == null) {
            OkHttpClient client = new OkHttpClient.Builder()
                    .connectTimeout(15, TimeUnit.SECONDS)
                    .readTimeout(30, TimeUnit.SECONDS)
                    .addInterceptor(chain -> chain.proceed(chain.request().newBuilder()
                            .header("client", "APP")
                            .header("x-token", SharedPreferencesUtils.getStringData("muyetoken"))
                            .build()))
                    .build();
            // Registered for String.class, so every String field anywhere in a parsed body goes
            // through JSON_TEXT, not only datas.
            Gson gson = new GsonBuilder().registerTypeAdapter(String.class, JSON_TEXT).create();
            api = new Retrofit.Builder()
                    .baseUrl(ConnectConstants.baseUrl + "/")
                    .client(client)
                    .addConverterFactory(GsonConverterFactory.create(gson))
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build()
                    .create(HttpMuyeApi.class);
        }
        return api;
    }

    protected <T> void http(Observable<BaseResponseR<T>> observable, RequestMuyeCallBack<T> back) {
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseResponseR<T>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        back.onSubscribe(d);
                    }

                    @Override
                    public void onNext(BaseResponseR<T> response) {
                        // Only code 0 counts as success. Any other code sends its message to
                        // onFail and drops whatever datas held.
                        if (response.getCode() == 0) {
                            back.onNext(response.getDatas());
                        } else {
                            back.onFail(response.getMessage());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // onError ends the stream, so onCompleted is not called afterwards.
                        back.onError(e);
                    }

                    @Override
                    public void onComplete() {
                        back.onCompleted();
                    }
                });
    }
}
