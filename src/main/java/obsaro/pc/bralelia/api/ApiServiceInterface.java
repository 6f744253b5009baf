/*
 * Declares the Retrofit endpoints that ApiDataHelper calls; each method takes the Authorization
 * header value as an argument and returns a Call that has not yet been started. Paths are relative
 * to the base URL set in ApiServiceGenerator, and Gson converts the request and response bodies.
 */
package obsaro.pc.bralelia.api;

import okhttp3.MultipartBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Part;
import retrofit2.http.Path;
import retrofit2.http.Query;

import obsaro.pc.bralelia.api.requests.UserUpdateRequest;
import obsaro.pc.bralelia.api.responses.ReviewsResponse;
import obsaro.pc.bralelia.api.responses.UploadFileResponse;
import obsaro.pc.bralelia.certificates.request.GalleryUploadRequest;
import obsaro.pc.bralelia.certificates.response.DeletePhotoResponse;
import obsaro.pc.bralelia.certificates.response.UploadPhotoResponse;
import obsaro.pc.bralelia.certificates.response.UserGalleryResponse;
import obsaro.pc.bralelia.network.model.profile.Profile;

public interface ApiServiceInterface {

    @Headers("Content-Def: application/json")
    @PUT("users")
    Call<Profile> updateUser(@Header("Authorization") String authHeader, @Body UserUpdateRequest user);

    /**
     * All three values go into the path; for example userId u1, type received and skip 20 give
     * reviews/u1/received/20.
     */
    @GET("reviews/{id}/{type}/{skip}")
    Call<ReviewsResponse> getUserReviews(@Header("Authorization") String authHeader, @Path("id") String userId,
                                         @Path("type") String type, @Path("skip") int skip);

    @Multipart
    @POST("upload")
    Call<UploadFileResponse> uploadFile(@Header("Authorization") String authHeader, @Part MultipartBody.Part file);

    @POST("gallery")
    Call<UploadPhotoResponse> uploadPhotoToGallery(@Header("Authorization") String authHeader,
                                                   @Body GalleryUploadRequest userId);

    /**
     * Both parameters are sent as a query string, for example gallery?userId=u1&skip=0.
     */
    @GET("gallery")
    Call<UserGalleryResponse> getUserGallery(@Header("Authorization") String authHeader,
                                             @Query("userId") String userId,
                                             @Query("skip") int skip);

    /**
     * The id is sent form-encoded in the PUT body as id=value, not in the URL.
     */
    @FormUrlEncoded
    @PUT("gallery/delete")
    Call<DeletePhotoResponse> deletePhotoFromGallery(@Header("Authorization") String authHeader,
                                                     @Field("id") String id);
}
