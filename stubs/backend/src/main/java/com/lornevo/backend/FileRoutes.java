package com.lornevo.backend;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import javax.servlet.MultipartConfigElement;
import javax.servlet.ServletException;
import javax.servlet.http.Part;

/**
 * Photo uploads (multipart/form-data with a part "file", and "uid" = the uploader's user code where the app
 * sends it): the bytes stay in the Store; the answer is their URL under /files/&lt;id&gt;, served by GET.
 */
final class FileRoutes {
    private static final long MAX_BYTES = 10L * 1024 * 1024;

    private FileRoutes() {
    }

    static void install(Api api) {
        api.route("POST", "/files/v1/attachments/photo/upload", call -> upload(call, true));
        api.route("POST", "/files/v1/attachments/photo.public/upload", call -> upload(call, false));
        api.route("GET", "/files/{id}", call -> {
            Store.StoredFile file = call.store.files.get(call.path.get("id"));
            if (file == null) {
                throw new Api.Failure(404, "No file " + call.path.get("id"));
            }
            return new Api.Raw(file.contentType, file.bytes);
        });
    }

    private static Object upload(Api.Call call, boolean withUid) throws IOException {
        String type = call.request.getContentType();
        if (type == null || !type.toLowerCase().startsWith("multipart/form-data")) {
            throw new Api.Failure(400, "The upload must be multipart/form-data");
        }
        call.request.setAttribute("org.eclipse.jetty.multipartConfig",
                new MultipartConfigElement(System.getProperty("java.io.tmpdir"), MAX_BYTES, MAX_BYTES + 65536, 1 << 20));
        Part part;
        String uid = null;
        try {
            part = call.request.getPart("file");
            Part uidPart = withUid ? call.request.getPart("uid") : null;
            if (uidPart != null) {
                try (InputStream in = uidPart.getInputStream()) {
                    uid = new String(in.readAllBytes(), StandardCharsets.UTF_8).trim();
                }
                // the app's converter may send the text as a JSON string
                if (uid.length() >= 2 && uid.startsWith("\"") && uid.endsWith("\"")) {
                    uid = uid.substring(1, uid.length() - 1);
                }
                if (uid.isEmpty() || uid.equals("null")) {
                    uid = null;
                }
            }
        } catch (ServletException | IllegalStateException e) {
            throw new Api.Failure(400, "The upload could not be read: " + e.getMessage());
        }
        if (part == null) {
            throw new Api.Failure(400, "file is required");
        }
        if (uid != null && call.store.accountByCode(uid) == null) {
            throw new Api.Failure(400, "Unknown uid " + uid);
        }
        byte[] bytes;
        try (InputStream in = part.getInputStream()) {
            bytes = in.readAllBytes();
        }
        if (bytes.length == 0) {
            throw new Api.Failure(400, "The file is empty");
        }
        String contentType = imageType(bytes);
        if (contentType == null) {
            throw new Api.Failure(400, "The file is not a JPEG, PNG, GIF, WebP or HEIC picture");
        }
        Store.StoredFile file = new Store.StoredFile();
        file.id = call.store.nextId("f") + extension(contentType);
        file.contentType = contentType;
        file.bytes = bytes;
        call.store.files.put(file.id, file);
        return Json.obj("photo_url", Routes.baseUrl(call) + "/files/" + file.id);
    }

    /** The picture type from the first bytes, or null when they are not a picture. */
    private static String imageType(byte[] b) {
        if (b.length > 3 && (b[0] & 0xff) == 0xff && (b[1] & 0xff) == 0xd8) {
            return "image/jpeg";
        }
        if (b.length > 8 && (b[0] & 0xff) == 0x89 && b[1] == 'P' && b[2] == 'N' && b[3] == 'G') {
            return "image/png";
        }
        if (b.length > 6 && b[0] == 'G' && b[1] == 'I' && b[2] == 'F') {
            return "image/gif";
        }
        if (b.length > 12 && b[0] == 'R' && b[1] == 'I' && b[2] == 'F' && b[3] == 'F' && b[8] == 'W' && b[9] == 'E') {
            return "image/webp";
        }
        if (b.length > 12 && b[4] == 'f' && b[5] == 't' && b[6] == 'y' && b[7] == 'p'
                && (b[8] == 'h' || b[8] == 'm')) {
            return "image/heic";
        }
        return null;
    }

    private static String extension(String contentType) {
        return "." + contentType.substring(contentType.indexOf('/') + 1).replace("jpeg", "jpg");
    }
}
