/*
 * Adds the save step to the hybrid events request. getPathSegments extends the parent's segment
 * list, and buildBody turns the params map into form fields, then adds the image bytes as a JPEG
 * file part. Set image before the body is built, because in this class it is read only in
 * buildBody.
 */
package requests;

import com.zendanex.msgcommons.network.NetworkOperation;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * Creates or updates an event: itrafficserver, events, hybrid, save. The form fields and the
 * optional image go in one multipart body.
 */
public final class SaveEventRequest extends HybridEventsRequest {
    public static final NetworkOperation.RequestMethod METHOD = NetworkOperation.RequestMethod.POST;

    public byte[] image;

    public SaveEventRequest(NetworkOperation.RequestMethod requestMethod, HashMap<String, String> params) {
        super(requestMethod, params);
    }

    @Override
    public ArrayList<String> getPathSegments() {
        // The parent's segments come first, so "save" is always the last path segment.
        ArrayList<String> pathSegments = super.getPathSegments();
        pathSegments.add("save");
        return pathSegments;
    }

    @Override
    public RequestBody buildBody() {
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        for (Map.Entry<String, String> entry : params.entrySet()) {
            // A null value is left out of the body entirely rather than sent as an empty field.
            if (entry.getValue() != null) {
                builder.addFormDataPart(entry.getKey(), entry.getValue());
            }
        }
        if (image != null) {
            // The file name and media type are fixed, whatever the bytes actually hold.
            builder.addFormDataPart("image", "image.jpg", RequestBody.create(MediaType.parse("image/jpeg"), image));
        }
        return builder.build();
    }
}
