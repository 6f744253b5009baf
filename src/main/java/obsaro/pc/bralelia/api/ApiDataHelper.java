/*
 * Sends the app's authenticated API requests asynchronously and reports their outcomes by posting
 * sticky events on the default EventBus instead of returning results. Each request method builds a
 * service through ApiServiceGenerator, passes the auth token stored in SharedPrefsHelper, enqueues
 * the call, and turns success, HTTP error and transport failure into status codes on an event
 * class chosen by the method's flags. Calls started with cancelOnDestroy set are kept in a list
 * that onDestroy cancels, which ties them to the owner's lifetime. updateUser also writes the
 * returned user and a new bearer token back to shared preferences, so later requests send that
 * token.
 */
package obsaro.pc.bralelia.api;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import androidx.annotation.NonNull;

import org.greenrobot.eventbus.EventBus;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import obsaro.pc.bralelia.api.requests.UserUpdateRequest;
import obsaro.pc.bralelia.api.responses.ReviewsResponse;
import obsaro.pc.bralelia.api.responses.UploadFileResponse;
import obsaro.pc.bralelia.app.App;
import obsaro.pc.bralelia.certificates.eventbus.DeleteGalleryApiEvent;
import obsaro.pc.bralelia.certificates.eventbus.GalleryItemDeleteEvent;
import obsaro.pc.bralelia.certificates.eventbus.GetMoreUserGalleryApiEvent;
import obsaro.pc.bralelia.certificates.eventbus.GetUserGalleryApiEvent;
import obsaro.pc.bralelia.certificates.eventbus.RefreshUserGalleryApiEvent;
import obsaro.pc.bralelia.certificates.eventbus.UploadToGalleryApiEvent;
import obsaro.pc.bralelia.certificates.request.GalleryUploadRequest;
import obsaro.pc.bralelia.certificates.response.DeletePhotoResponse;
import obsaro.pc.bralelia.certificates.response.UploadPhotoResponse;
import obsaro.pc.bralelia.certificates.response.UserGalleryResponse;
import obsaro.pc.bralelia.network.model.profile.Profile;
import obsaro.pc.bralelia.reviews.eventbus.GetBothReviewsTypesApiEvent;
import obsaro.pc.bralelia.reviews.eventbus.GetMoreMadeReviewsApiEvent;
import obsaro.pc.bralelia.reviews.eventbus.GetMoreReceivedReviewsApiEvent;
import obsaro.pc.bralelia.reviews.eventbus.RefreshBothReviewsTypesApiEvent;
import obsaro.pc.bralelia.userupdates.eventbus.UpdateUserApiEvent;
import obsaro.pc.bralelia.utils.eventbus.UploadFileApiEvent;
import obsaro.pc.bralelia.utils.helpers.SharedPrefsHelper;
import obsaro.pc.bralelia.vo.user.User;

// Posted event status codes: 1 = success, 2 = unsuccessful response, 3 = request failure.
public class ApiDataHelper {

    /**
     * Holds only the calls started with cancelOnDestroy set to true; onDestroy cancels each one.
     */
    private List<Call> callsToBeCanceledOnDestroy = new ArrayList<>();

    /**
     * Deletes the photo whose id comes from the event's gallery item. On success the original
     * GalleryItemDeleteEvent travels back inside the result event, so the subscriber knows which
     * item was removed; error and failure events carry no item.
     */
    public void deleteGalleryItem(boolean cancelOnDestroy, final GalleryItemDeleteEvent galleryItemDeleteEvent) {
        ApiServiceInterface client = ApiServiceGenerator.createService(App.getInstance(), ApiServiceInterface.class);
        final Call<DeletePhotoResponse> call =
                client.deletePhotoFromGallery(SharedPrefsHelper.getInstance().getAuthToken(),
                        galleryItemDeleteEvent.getUserGalleryWorkItem().getId());
        call.enqueue(new Callback<DeletePhotoResponse>() {
            @Override
            public void onResponse(@NonNull Call<DeletePhotoResponse> call, @NonNull Response<DeletePhotoResponse> response) {
                if (response.isSuccessful()) {
                    // Sticky posting keeps the latest event of each class on the bus, so a
                    // subscriber that registers after the response arrives still receives it.
                    EventBus.getDefault().postSticky(new DeleteGalleryApiEvent(response.body(), galleryItemDeleteEvent, 1));
                } else {
                    EventBus.getDefault().postSticky(new DeleteGalleryApiEvent(response.body(), null, 2));
                }
            }

            @Override
            public void onFailure(@NonNull Call<DeletePhotoResponse> call, @NonNull Throwable t) {
                // Unlike most methods here, the failure event carries no error message.
                EventBus.getDefault().postSticky(new DeleteGalleryApiEvent(null, null, 3));
            }
        });
        // Only tracked calls can be cancelled by onDestroy; an untracked call keeps running and
        // still posts its event after the owner is gone.
        if (cancelOnDestroy) {
            callsToBeCanceledOnDestroy.add(call);
        }
    }

    /**
     * Loads the first page of both review kinds at once by requesting type "all" with skip 0, for
     * example the path reviews/u1/all/0 for userId "u1". The refresh flag only decides which event
     * class is posted, Get for a first load or Refresh for a reload, so subscribers can tell the
     * two apart.
     */
    public void getBothReviews(boolean cancelOnDestroy, String userId, final boolean refresh) {
        ApiServiceInterface client = ApiServiceGenerator.createService(App.getInstance(), ApiServiceInterface.class);
        final Call<ReviewsResponse> call =
                client.getUserReviews(SharedPrefsHelper.getInstance().getAuthToken(), userId, "all", 0);
        call.enqueue(new Callback<ReviewsResponse>() {
            @Override
            public void onResponse(@NonNull Call<ReviewsResponse> call, @NonNull Response<ReviewsResponse> response) {
                if (response.isSuccessful()) {
                    if (!refresh) {
                        EventBus.getDefault().postSticky(new GetBothReviewsTypesApiEvent(response.body(), "", 1));
                    } else {
                        EventBus.getDefault().postSticky(new RefreshBothReviewsTypesApiEvent(response.body(), "", 1));
                    }
                } else {
                    // Unsuccessful responses post an empty message; only transport failures carry
                    // the throwable's message, which may itself be null.
                    if (!refresh) {
                        EventBus.getDefault().postSticky(new GetBothReviewsTypesApiEvent(null, "", 2));
                    } else {
                        EventBus.getDefault().postSticky(new RefreshBothReviewsTypesApiEvent(null, "", 2));
                    }
                }
            }

            @Override
            public void onFailure(@NonNull Call<ReviewsResponse> call, @NonNull Throwable t) {
                if (!refresh) {
                    EventBus.getDefault().postSticky(new GetBothReviewsTypesApiEvent(null, t.getMessage(), 3));
                } else {
                    EventBus.getDefault().postSticky(new RefreshBothReviewsTypesApiEvent(null, t.getMessage(), 3));
                }
            }
        });
        if (cancelOnDestroy) {
            callsToBeCanceledOnDestroy.add(call);
        }
    }

    /**
     * Fetches a further page of one review kind starting at offset skip. The type string both
     * builds the request path and picks the event: exactly "received" posts received-review
     * events, and any other value posts made-review events. type must not be null, because equals
     * is called on it inside the callbacks.
     */
    public void getMoreReviews(boolean cancelOnDestroy, String userId, final String type, final int skip) {
        ApiServiceInterface client = ApiServiceGenerator.createService(App.getInstance(), ApiServiceInterface.class);
        final Call<ReviewsResponse> call =
                client.getUserReviews(SharedPrefsHelper.getInstance().getAuthToken(), userId, type, skip);
        call.enqueue(new Callback<ReviewsResponse>() {
            @Override
            public void onResponse(@NonNull Call<ReviewsResponse> call, @NonNull Response<ReviewsResponse> response) {
                if (response.isSuccessful()) {
                    if (type.equals("received")) {
                        EventBus.getDefault().postSticky(new GetMoreReceivedReviewsApiEvent(response.body(), "", 1));
                    } else {
                        EventBus.getDefault().postSticky(new GetMoreMadeReviewsApiEvent(response.body(), "", 1));
                    }
                } else {
                    if (type.equals("received")) {
                        EventBus.getDefault().postSticky(new GetMoreReceivedReviewsApiEvent(null, "", 2));
                    } else {
                        EventBus.getDefault().postSticky(new GetMoreMadeReviewsApiEvent(null, "", 2));
                    }
                }
            }

            @Override
            public void onFailure(@NonNull Call<ReviewsResponse> call, @NonNull Throwable t) {
                if (type.equals("received")) {
                    EventBus.getDefault().postSticky(new GetMoreReceivedReviewsApiEvent(null, t.getMessage(), 3));
                } else {
                    EventBus.getDefault().postSticky(new GetMoreMadeReviewsApiEvent(null, t.getMessage(), 3));
                }
            }
        });
        if (cancelOnDestroy) {
            callsToBeCanceledOnDestroy.add(call);
        }
    }

    /**
     * Fetches gallery items for userId from offset skip and chooses among three event classes.
     * refresh takes priority over skip, so refresh true always posts RefreshUserGalleryApiEvent.
     * Otherwise skip 0 posts GetUserGalleryApiEvent for a first page, and any other skip, such as
     * 20, posts GetMoreUserGalleryApiEvent.
     */
    public void getUserGallery(boolean cancelOnDestroy, String userId, final int skip, final boolean refresh) {
        ApiServiceInterface client = ApiServiceGenerator.createService(App.getInstance(), ApiServiceInterface.class);
        final Call<UserGalleryResponse> call =
                client.getUserGallery(SharedPrefsHelper.getInstance().getAuthToken(), userId, skip);
        call.enqueue(new Callback<UserGalleryResponse>() {
            @Override
            public void onResponse(@NonNull Call<UserGalleryResponse> call, @NonNull Response<UserGalleryResponse> response) {
                if (response.isSuccessful()) {
                    if (!refresh) {
                        if (skip == 0) {
                            EventBus.getDefault().postSticky(new GetUserGalleryApiEvent(response.body(), "", 1));
                        } else {
                            EventBus.getDefault().postSticky(new GetMoreUserGalleryApiEvent(response.body(), "", 1));
                        }
                    } else {
                        EventBus.getDefault().postSticky(new RefreshUserGalleryApiEvent(response.body(), "", 1));
                    }
                } else {
                    if (!refresh) {
                        if (skip == 0) {
                            EventBus.getDefault().postSticky(new GetUserGalleryApiEvent(null, "", 2));
                        } else {
                            EventBus.getDefault().postSticky(new GetMoreUserGalleryApiEvent(null, "", 2));
                        }
                    } else {
                        EventBus.getDefault().postSticky(new RefreshUserGalleryApiEvent(null, "", 2));
                    }
                }
            }

            @Override
            public void onFailure(@NonNull Call<UserGalleryResponse> call, @NonNull Throwable t) {
                // This is the same three-way choice as in onResponse, so each request kind gets
                // the event class that matches it whatever the outcome.
                if (!refresh) {
                    if (skip == 0) {
                        EventBus.getDefault().postSticky(new GetUserGalleryApiEvent(null, t.getMessage(), 3));
                    } else {
                        EventBus.getDefault().postSticky(new GetMoreUserGalleryApiEvent(null, t.getMessage(), 3));
                    }
                } else {
                    EventBus.getDefault().postSticky(new RefreshUserGalleryApiEvent(null, t.getMessage(), 3));
                }
            }
        });
        if (cancelOnDestroy) {
            callsToBeCanceledOnDestroy.add(call);
        }
    }

    /**
     * Cancels every tracked call so its result is not delivered to an owner that is being torn
     * down. Calls started without cancelOnDestroy, and calls from uploadFile, are left running.
     */
    public void onDestroy() {
        if (callsToBeCanceledOnDestroy != null && !callsToBeCanceledOnDestroy.isEmpty()) {
            for (Call call : callsToBeCanceledOnDestroy) {
                call.cancel();
            }
        }
    }

///USER UPDATES
    public void updateUser(boolean cancelOnDestroy, UserUpdateRequest userUpdate) {
        // Sends the user update and, when the successful response has a body, stores the result
        // locally before announcing it.
        ApiServiceInterface client = ApiServiceGenerator.createService(App.getInstance(), ApiServiceInterface.class);
        final Call<Profile> call =
                client.updateUser(SharedPrefsHelper.getInstance().getAuthToken(), userUpdate);
        call.enqueue(new Callback<Profile>() {
            @Override
            public void onResponse(@NonNull Call<Profile> call, @NonNull Response<Profile> response) {
                if (response.isSuccessful()) {
                    Profile success = response.body();
                    if (success != null) {
                        // The profile's extra data is copied into a User and saved as the current
                        // user before the event is posted, so subscribers that read
                        // SharedPrefsHelper already see the new values.
                        User user = User.copy(success.getExtraData());
                        SharedPrefsHelper.getInstance().updateCurrentUser(user);
                        // The server returns a bare token, and the stored form gets the Bearer
                        // prefix; for example token abc becomes "Bearer abc", which the later
                        // calls in this class pass as the Authorization header.
                        String bearerToken = "Bearer " + success.getToken();
                        SharedPrefsHelper.getInstance().setAuthToken(bearerToken);
                        // The event also carries the profile's initial completion flag and the
                        // server message; error and failure events send false for that flag.
                        EventBus.getDefault().postSticky(new UpdateUserApiEvent(user, success.getExtraData().getInitialProfileCompletion(), success.getMessage(), 1));
                    }
                } else {
                    EventBus.getDefault().postSticky(new UpdateUserApiEvent(null, false, "", 2));
                }
            }
            @Override
            public void onFailure(@NonNull Call<Profile> call, @NonNull Throwable t) {
                EventBus.getDefault().postSticky(new UpdateUserApiEvent(null, false, t.getMessage(), 3));
            }
        });
        if (cancelOnDestroy) {
            callsToBeCanceledOnDestroy.add(call);
        }
    }

    /**
     * Uploads one file as a multipart form part and returns the Call instead of tracking it, so
     * the caller decides whether to cancel it. For fieldName "image" and mediaType "image/jpeg",
     * the part is sent as form field image, with the file's own name as filename and that content
     * type.
     */
    public Call<UploadFileResponse> uploadFile(File file, String fieldName, String mediaType) {
        MultipartBody.Part body =
                MultipartBody.Part.createFormData(
                        fieldName,
                        file.getName(),
                        RequestBody.create(MediaType.parse(mediaType), file));

        ApiServiceInterface client = ApiServiceGenerator.createService(App.getInstance(), ApiServiceInterface.class);

        Call<UploadFileResponse> call = client.uploadFile(SharedPrefsHelper.getInstance().getAuthToken(), body);
        call.enqueue(new Callback<UploadFileResponse>() {
            @Override
            public void onResponse(@NonNull Call<UploadFileResponse> call, @NonNull Response<UploadFileResponse> response) {
                // Both success and error events carry the HTTP status message from the response,
                // while the failure event carries no message.
                if (response.isSuccessful()) {
                    EventBus.getDefault().postSticky(new UploadFileApiEvent(response.body(), response.message(), 1));
                } else {
                    EventBus.getDefault().postSticky(new UploadFileApiEvent(null, response.message(), 2));
                }
            }

            @Override
            public void onFailure(@NonNull Call<UploadFileResponse> call, @NonNull Throwable t) {
                EventBus.getDefault().postSticky(new UploadFileApiEvent(null, null, 3));
            }
        });

        return call;
    }

    /**
     * Posts the gallery upload request as a Gson-serialized body. The success event carries the
     * HTTP status message, errors send an empty string, and failures send the throwable's message.
     */
    public void uploadPhotoToGallery(boolean cancelOnDestroy, GalleryUploadRequest galleryUploadRequest) {
        ApiServiceInterface client = ApiServiceGenerator.createService(App.getInstance(), ApiServiceInterface.class);
        final Call<UploadPhotoResponse> call =
                client.uploadPhotoToGallery(SharedPrefsHelper.getInstance().getAuthToken(), galleryUploadRequest);
        call.enqueue(new Callback<UploadPhotoResponse>() {
            @Override
            public void onResponse(@NonNull Call<UploadPhotoResponse> call, @NonNull Response<UploadPhotoResponse> response) {
                if (response.isSuccessful()) {
                    EventBus.getDefault().postSticky(new UploadToGalleryApiEvent(response.body(), response.message(), 1));
                } else {
                    EventBus.getDefault().postSticky(new UploadToGalleryApiEvent(null, "", 2));
                }
            }
            @Override
            public void onFailure(@NonNull Call<UploadPhotoResponse> call, @NonNull Throwable t) {
                EventBus.getDefault().postSticky(new UploadToGalleryApiEvent(null, t.getMessage(), 3));
            }
        });
        if (cancelOnDestroy) {
            callsToBeCanceledOnDestroy.add(call);
        }
    }
}
