/*
 * Converts chat, contact-group and presence JSON from the server into SDK model objects, and turns
 * message components, recipients and system messages back into JSON strings. Most parsers create
 * an empty model first and fill it field by field with org.json opt getters, so missing keys
 * become empty strings, zero or false, and a JSONException leaves whatever was already filled.
 * Nested parts are handled by turning a sub-object back into text and passing it to another parser
 * here: conversation events go through parseGetConversationResponse, last messages through
 * parseMessageComponent, attachments through parseMessageAttachment, and group members through
 * parseLocalSyncContacts. Every method is static and no mutable state is kept; only the attachment
 * parser also reads the tenant configuration.
 */
package org.galsavik.sdk.chat.utility;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import org.galsavik.meet.socket.models.ChatMessageReceivedEvent;
import org.galsavik.meet.socket.models.ConversationCreatedEvent;
import org.galsavik.sdk.appconfig.TenantConfig;
import org.galsavik.sdk.chat.model.ChatSystemComponent;
import org.galsavik.sdk.chat.model.Conversation;
import org.galsavik.sdk.chat.model.ConversationMember;
import org.galsavik.sdk.chat.model.DeleteChatModelRecipients;
import org.galsavik.sdk.chat.model.DeleteMessageEvent;
import org.galsavik.sdk.chat.model.LastMessageComponent;
import org.galsavik.sdk.chat.model.MessageAttachment;
import org.galsavik.sdk.chat.model.MessageComponent;
import org.galsavik.sdk.chat.model.ProfilePicMetaData;
import org.galsavik.sdk.chat.model.Recipient;
import org.galsavik.sdk.chat.util.FileUtil;
import org.galsavik.sdk.contacts.LocalSyncContacts;
import org.galsavik.sdk.contacts.models.GroupListModel;
import org.galsavik.sdk.libraries.Logger;
import org.galsavik.sdk.socket.models.UserStatusModel;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ResponseParsingUtility {

    /**
     * Log tag for the two methods that report failures through Logger rather than printStackTrace.
     */
    private static final String TAG = "ResponseParsingUtility";

    /**
     * Builds profile picture metadata from the nested "imageMeta" object and returns null when
     * that key is absent or not an object, so callers such as parseLocalSyncContacts store null
     * rather than an empty model. The constructor takes baseurl, filePath, path and mOn in that
     * order, not the order they are read in.
     */
    private static ProfilePicMetaData ParseImageMeta(JSONObject object) {
        ProfilePicMetaData profilePicMetaData = null;
        try {
            JSONObject jsonObjectImgPic = object.optJSONObject("imageMeta");
            if (jsonObjectImgPic != null) {
                String mOn = jsonObjectImgPic.optString("mOn");
                String path = jsonObjectImgPic.optString("path");
                String filePath = jsonObjectImgPic.optString("filePath");
                String baseurl = jsonObjectImgPic.optString("baseurl");
                profilePicMetaData = new ProfilePicMetaData(baseurl, filePath, path, mOn);
            }
        } catch (Exception e) {
            Logger.error(TAG, e.getMessage(), e);
        }
        return profilePicMetaData;
    }

    /**
     * Maps the whole event with Gson onto ChatMessageReceivedEvent's fields, unlike the other
     * parsers, which read keys by hand. The instance created first is returned only when fromJson
     * throws; otherwise the Gson result replaces it.
     */
    public static ChatMessageReceivedEvent parseChatMessageReceivedEvent(String jsonString) {
        ChatMessageReceivedEvent chatMessageReceivedEvent = new ChatMessageReceivedEvent();
        try {
            Gson gson = new Gson();
            chatMessageReceivedEvent = gson.fromJson(jsonString, ChatMessageReceivedEvent.class);
        } catch (Exception e) {
            e.getMessage();
        }
        return chatMessageReceivedEvent;
    }

    /**
     * Reads the event name and, when "data" holds an object, parses it as a full conversation. If
     * "data" is missing or not an object, the event carries only its name and no conversation is
     * set.
     */
    public static ConversationCreatedEvent parseConversationCreatedEvent(String jsonString) {
        ConversationCreatedEvent conversationCreatedEvent = new ConversationCreatedEvent();
        try {
            // A string that is not a JSON object throws here, so the event is returned with
            // nothing set.
            JSONObject jsonObject = new JSONObject(jsonString);
            String event = jsonObject.optString("event");
            conversationCreatedEvent.setEvent(event);
            if (jsonObject.has("data")) {
                JSONObject data = jsonObject.optJSONObject("data");
                if (data != null) {
                    // The sub-object is turned back into text because parseGetConversationResponse
                    // accepts only a string.
                    conversationCreatedEvent.setConversation(parseGetConversationResponse(data.toString()));
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return conversationCreatedEvent;
    }

    /**
     * Builds a delete event from "data" with the action, thread id, journal id and the ids of the
     * messages to update. A missing "messageIdsToBeUpdated" array yields an empty id list, not
     * null.
     */
    public static DeleteMessageEvent parseDeleteChatEvent(String jsonString) {
        DeleteMessageEvent deleteMessageEvent = new DeleteMessageEvent();
        try {
            JSONObject jsonObject = new JSONObject(jsonString);
            if (jsonObject.has("data")) {
                JSONObject data = jsonObject.optJSONObject("data");
                if (data != null) {
                    DeleteChatModelRecipients deleteChatModelRecipients = new DeleteChatModelRecipients();
                    deleteChatModelRecipients.setAction(data.optString("action"));
                    deleteChatModelRecipients.setThreadId(data.optString("threadId"));
                    deleteChatModelRecipients.setJournalId(data.optString("journalId"));

                    JSONArray selectedArray = data.optJSONArray("messageIdsToBeUpdated");
                    List<String> messageIds = new ArrayList<>();
                    if (selectedArray != null) {
                        // If reading any id throws, control jumps to the catch below before
                        // setDeleteChatModelRecipients runs, so the returned event then has no
                        // recipients model at all rather than a partial one.
                        for (int i = 0; i < selectedArray.length(); i++) {
                            messageIds.add(selectedArray.getString(i));
                        }
                    }
                    deleteChatModelRecipients.setMessageIds(messageIds);
                    deleteMessageEvent.setDeleteChatModelRecipients(deleteChatModelRecipients);
                }
            }
        } catch (JSONException e) {
            Logger.error(TAG, e.getMessage(), e);
        }
        return deleteMessageEvent;
    }

    /**
     * Maps a conversation object to its members, its admin ids (stored as owners), its scalar
     * fields and an optional last message. Only the initial parse can throw a JSONException,
     * because every later read uses opt getters and parseMessageComponent catches its own errors,
     * so a malformed string returns an empty Conversation.
     */
    public static Conversation parseGetConversationResponse(String jsonString) {
        Conversation conversation = new Conversation();
        try {
            JSONObject jsonObject = new JSONObject(jsonString);
            JSONArray conversationMember = jsonObject.optJSONArray("members");
            // Members are set only when "members" is an array, and elements that are not objects
            // are skipped. Owners below are set in every case, to an empty list when "admins" is
            // absent.
            if (conversationMember != null) {
                List<ConversationMember> conversationMembers = new ArrayList<>();
                for (int i = 0; i < conversationMember.length(); i++) {
                    JSONObject jsonObjectModel = conversationMember.optJSONObject(i);
                    if (jsonObjectModel != null) {
                        ConversationMember member = new ConversationMember();
                        member.setUserId(jsonObjectModel.optString("_id"));
                        member.setName(jsonObjectModel.optString("name"));
                        member.setLname(jsonObjectModel.optString("lname"));
                        member.setEmail(jsonObjectModel.optString("email"));
                        member.setPhoneNo(jsonObjectModel.optString("phoneNo"));
                        // Same field mapping as ParseImageMeta, done inline; an absent "imageMeta"
                        // leaves the member's image data unset.
                        if (jsonObjectModel.optJSONObject("imageMeta") != null) {
                            member.setImgData(new ProfilePicMetaData(jsonObjectModel.optJSONObject("imageMeta").optString("baseurl"),
                                    jsonObjectModel.optJSONObject("imageMeta").optString("filePath"),
                                    jsonObjectModel.optJSONObject("imageMeta").optString("path"),
                                    jsonObjectModel.optJSONObject("imageMeta").optString("mOn")));
                        }
                        conversationMembers.add(member);
                    }

                }
                conversation.setMembers(conversationMembers);
            }
            JSONArray ownerArray = jsonObject.optJSONArray("admins");
            List<String> owners = new ArrayList<>();
            if (ownerArray != null) {
                for (int i = 0; i < ownerArray.length(); i++) {
                    owners.add(ownerArray.optString(i));
                }
            }
            conversation.setOwners(owners);
            conversation.setStatus(jsonObject.optString("status"));
            conversation.setId(jsonObject.optString("_id"));
            conversation.setContext(jsonObject.optString("context"));
            conversation.setName(jsonObject.optString("name", ""));
            conversation.setCreatedBy(jsonObject.optString("createdBy"));
            conversation.setTenantId(jsonObject.optString("tenantId"));
            conversation.setLastMessageId(jsonObject.optString("lastMessageId"));
            conversation.setCreatedOn(jsonObject.optString("cOn"));
            conversation.setModifiedOn(jsonObject.optString("mOn"));
            // The unread count falls back to 0, and the favourite and restricted flags fall back
            // to false, when the key is absent or of the wrong type.
            conversation.setUnreadCount(jsonObject.optInt("unreadCount"));
            conversation.setLorlaniaId(jsonObject.optString("lorlaniaId"));
            conversation.setFavourite(jsonObject.optBoolean("isFavourite"));
            conversation.setRestrictedChat(jsonObject.optBoolean("isRestrictedChat"));
            if (jsonObject.optJSONObject("lastMessage") != null) {
                LastMessageComponent lastMessageComponent = new LastMessageComponent();
                lastMessageComponent.setId(jsonObject.optJSONObject("lastMessage").optString("_id"));
                lastMessageComponent.setStatus(jsonObject.optJSONObject("lastMessage").optString("status"));
                lastMessageComponent.setType(jsonObject.optJSONObject("lastMessage").optString("type"));
                lastMessageComponent.setCreatedBy(jsonObject.optJSONObject("lastMessage").optString("createdBy"));
                // "messageComponent" is read as a string, so a nested object comes back as its
                // JSON text and is parsed again. When the key is absent, the empty string fails to
                // parse inside parseMessageComponent, which then returns an empty
                // MessageComponent.
                lastMessageComponent.setMessageComponent(parseMessageComponent(jsonObject.optJSONObject("lastMessage").optString("messageComponent")));
                conversation.setLastMessageComponent(lastMessageComponent);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return conversation;
    }

    /**
     * Maps a contact group: "cOn" fills the created date, "mOn" the meeting date and "fabId" the
     * Fav_id field. Members come from passing the array's JSON text to parseLocalSyncContacts and
     * stay unset when "members" is missing or not an array.
     */
    public static GroupListModel parseGetGroupsDetails(String jsonString) {
        GroupListModel groupListModel = new GroupListModel();
        try {
            JSONObject jsonObject = new JSONObject(jsonString);
            groupListModel.setId(jsonObject.optString("_id"));
            groupListModel.setUserId(jsonObject.optString("userId"));
            groupListModel.setTitle(jsonObject.optString("title"));
            groupListModel.setDesc(jsonObject.optString("desc"));
            groupListModel.setAvatar(jsonObject.optString("avatar"));
            groupListModel.setCreatedDate(jsonObject.optString("cOn"));
            groupListModel.setMeetingDate(jsonObject.optString("mOn"));
            groupListModel.setOwnerEmailId(jsonObject.optString("ownerEmailId"));
            groupListModel.setOwnerTenantId(jsonObject.optString("ownerTenantId"));
            groupListModel.setFav_id(jsonObject.optString("fabId"));
            groupListModel.setOwnerName(jsonObject.optString("ownerName"));
            groupListModel.setOwnerLName(jsonObject.optString("ownerLName"));
            groupListModel.setSelected(jsonObject.optBoolean("isSelected"));
            if (jsonObject.has("members")) {
                JSONArray memberarray = jsonObject.optJSONArray("members");
                if (memberarray != null) {
                    groupListModel.setMembers(parseLocalSyncContacts(memberarray.toString()));
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return groupListModel;
    }

    /**
     * Turns a JSON array of contacts into LocalSyncContacts and skips elements that are not
     * objects. "email" goes to the email id field and "imageMeta" through ParseImageMeta, which
     * may leave it null. An unparsable string gives an empty list.
     */
    private static ArrayList<LocalSyncContacts> parseLocalSyncContacts(String jsonString) {
        ArrayList<LocalSyncContacts> list = new ArrayList<>();
        try {
            JSONArray jsonArray = new JSONArray(jsonString);
            for (int a = 0; a < jsonArray.length(); a++) {
                JSONObject object = jsonArray.optJSONObject(a);
                if (object != null) {
                    LocalSyncContacts localSyncContacts = new LocalSyncContacts();
                    localSyncContacts.setId(object.optString("_id"));
                    localSyncContacts.setUserId(object.optString("userId"));
                    localSyncContacts.setName(object.optString("name"));
                    localSyncContacts.setLname(object.optString("lname"));
                    localSyncContacts.setPhoneNo(object.optString("phoneNo"));
                    localSyncContacts.setEmailid(object.optString("email"));
                    localSyncContacts.setPic(object.optString("pic"));
                    localSyncContacts.setFav_id(object.optString("fabId"));
                    localSyncContacts.setTenantId(object.optString("tenantId"));
                    localSyncContacts.setUserRole(object.optString("userRole"));
                    localSyncContacts.setImageMeta(ParseImageMeta(object));
                    list.add(localSyncContacts);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return list;
    }

    /**
     * Copies the attachment's URLs and file details. Then, when the tenant's cloud flag is off, it
     * blanks the URLs that do not fit the file's MIME type, as resolved from its file name. The
     * download URL is kept in every branch.
     */
    public static MessageAttachment parseMessageAttachment(String attachment) {
        MessageAttachment messageAttachment = new MessageAttachment();
        try {
            JSONObject jsonObjectModel = new JSONObject(attachment);
            messageAttachment.setImageTrancodedURL(jsonObjectModel.optString("imageTrancodedURL"));
            messageAttachment.setDownloadURL(jsonObjectModel.optString("downloadURL"));
            messageAttachment.setStreamingURL(jsonObjectModel.optString("streamingURL"));
            messageAttachment.setDocumentURL(jsonObjectModel.optString("documentURL"));
            messageAttachment.setFileName(jsonObjectModel.optString("fileName"));
            messageAttachment.setFileSize(jsonObjectModel.optString("fileSize"));
            messageAttachment.setFileID(jsonObjectModel.optString("fileID"));
            // Without cloud storage only the URL matching the file's kind is kept
            if (!TenantConfig.getTenantConfig().getOnBoarding().isJioCloudEnable()) {
                // Example: a name that resolves to video/mp4 keeps the streaming and download URLs
                // and loses the transcoded image and document URLs; audio/mpeg is grouped with
                // video here. Any type not listed falls to default and keeps only the document and
                // download URLs.
                switch (FileUtil.INSTANCE.getFileMimeType(messageAttachment.getFileName())) {
                    case "image/gif":
                    case "image/png":
                    case "image/jpeg":
                    case "image/jpg":
                    case "image/svg+xml":
                    case "image/*":
                        messageAttachment.setStreamingURL("");
                        messageAttachment.setDocumentURL("");
                        break;
                    case "video/mp4":
                    case "video/mpeg":
                    case "video/x-msvideo":
                    case "video/webm":
                    case "video/quicktime":
                    case "audio/mpeg":
                        messageAttachment.setImageTrancodedURL("");
                        messageAttachment.setDocumentURL("");
                        break;
                    default:
                        messageAttachment.setImageTrancodedURL("");
                        messageAttachment.setStreamingURL("");
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return messageAttachment;
    }

    /**
     * Reads the text and, when the "attachments" key exists, each object element through
     * parseMessageAttachment, so the cloud-flag filtering applies to every attachment. With the
     * key present but empty or not an array, the component gets an empty list; with the key
     * absent, the attachment list is never set.
     */
    public static MessageComponent parseMessageComponent(String message) {
        MessageComponent messageComponent = new MessageComponent();
        try {
            JSONObject jsonObject = new JSONObject(message);
            messageComponent.setText(jsonObject.optString("text"));
            if (jsonObject.has("attachments")) {
                List<MessageAttachment> messageAttachments = new ArrayList<>();
                JSONArray jsonArray = jsonObject.optJSONArray("attachments");
                if (jsonArray != null && jsonArray.length() > 0) {
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject json = jsonArray.optJSONObject(i);
                        if (json != null) {
                            messageAttachments.add(parseMessageAttachment(json.toString()));
                        }
                    }
                }
                messageComponent.setMessageAttachments(messageAttachments);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return messageComponent;
    }

    /**
     * Writes the component as JSON with the same keys that parseMessageComponent and
     * parseMessageAttachment read. "attachments" is written in every case, as an empty array when
     * the list is null or empty, so a round trip turns an unset list into an empty one. Null
     * entries are skipped.
     */
    public static String parseMessageComponentToString(MessageComponent messageComponent) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("text", messageComponent.getText());
            JSONArray jsonArray = new JSONArray();
            List<MessageAttachment> list = messageComponent.getMessageAttachments();
            if (messageComponent.getMessageAttachments() != null) {
                for (int i = 0; i < list.size(); i++) {
                    MessageAttachment model = list.get(i);
                    if (model != null) {
                        JSONObject jsonObjectModel = new JSONObject();
                        jsonObjectModel.put("imageTrancodedURL", model.getImageTrancodedURL());
                        jsonObjectModel.put("downloadURL", model.getDownloadURL());
                        jsonObjectModel.put("streamingURL", model.getStreamingURL());
                        jsonObjectModel.put("documentURL", model.getDocumentURL());
                        jsonObjectModel.put("fileName", model.getFileName());
                        jsonObjectModel.put("fileID", model.getFileID());
                        jsonObjectModel.put("fileSize", model.getFileSize());
                        jsonArray.put(jsonObjectModel);
                    }
                }
            }
            jsonObject.put("attachments", jsonArray);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject.toString();
    }

    /**
     * Parses a JSON array of per-message recipients. "status" defaults to 0 and the "deleted" and
     * "unread" flags to false when absent, and elements that are not objects are dropped. Only the
     * array parse can throw, so a malformed string gives an empty list.
     */
    public static ArrayList<Recipient> parseRecipientModel(String recipients) {
        ArrayList<Recipient> recipientarlist = new ArrayList<>();
        try {
            JSONArray jsonArray = new JSONArray(recipients);

            for (int a = 0; a < jsonArray.length(); a++) {
                JSONObject jsonObjectModel = jsonArray.optJSONObject(a);
                if (jsonObjectModel != null) {
                    Recipient recipient = new Recipient();
                    recipient.setMessageId(jsonObjectModel.optString("messageId"));
                    recipient.setUserId(jsonObjectModel.optString("userId"));
                    recipient.setStatus(jsonObjectModel.optInt("status"));
                    recipient.setDeleted(jsonObjectModel.optBoolean("deleted"));
                    recipient.setUnread(jsonObjectModel.optBoolean("unread"));
                    recipientarlist.add(recipient);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return recipientarlist;
    }

    /**
     * Inverse of parseRecipientModel: it writes the same five keys for each recipient in list
     * order, so the output can be fed back to that method.
     */
    public static String parseRecipientModelToString(ArrayList<Recipient> recipients) {
        JSONArray jsonArray = new JSONArray();
        try {
            for (Recipient model : recipients) {
                JSONObject jsonObjectModel = new JSONObject();
                jsonObjectModel.put("messageId", model.getMessageId());
                jsonObjectModel.put("userId", model.getUserId());
                jsonObjectModel.put("status", model.getStatus());
                jsonObjectModel.put("unread", model.isUnread());
                // The output keeps each recipient's own deleted flag.
                jsonObjectModel.put("deleted", model.isDeleted());
                jsonArray.put(jsonObjectModel);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonArray.toString();
    }

    /**
     * Stores the "message" value of a system message; when that key is absent, optString supplies
     * an empty string.
     */
    public static ChatSystemComponent parseSystemComponent(String message) {
        ChatSystemComponent systemComponent = new ChatSystemComponent();
        try {
            JSONObject jsonObject = new JSONObject(message);
            if (jsonObject.optString("message") != null) {
                systemComponent.setSystemComponentMessage(jsonObject.optString("message"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return systemComponent;
    }

    /**
     * Writes the system message under "message", the key that parseSystemComponent reads.
     */
    public static String parseSystemComponentToString(ChatSystemComponent systemComponent) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("message", systemComponent.getSystemComponentMessage());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject.toString();
    }

    /**
     * Parses a JSON array of presence entries. The online flag comes from the lowercase "isonline"
     * key and is false when absent, and elements that are not objects are skipped.
     */
    public static List<UserStatusModel> parseUserStatusArrayResponse(String jsonString) {
        List<UserStatusModel> userStatusModelList = new ArrayList<>();
        try {
            JSONArray jsonArray = new JSONArray(jsonString);
            for (int a = 0; a < jsonArray.length(); a++) {
                JSONObject jsonObject = jsonArray.optJSONObject(a);
                if (jsonObject != null) {
                    UserStatusModel model = new UserStatusModel();
                    model.setUserId(jsonObject.optString("userId"));
                    model.setOnline(jsonObject.optBoolean("isonline"));
                    model.setStatus(jsonObject.optString("status"));
                    userStatusModelList.add(model);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return userStatusModelList;
    }

    /**
     * Single-object counterpart of parseUserStatusArrayResponse with the same key mapping; a
     * malformed string returns a model with no fields set.
     */
    public static UserStatusModel parseUserStatusObjectResponse(String jsonString) {
        UserStatusModel model = new UserStatusModel();
        try {
            JSONObject jsonObject = new JSONObject(jsonString);
            model.setUserId(jsonObject.optString("userId"));
            model.setOnline(jsonObject.optBoolean("isonline"));
            model.setStatus(jsonObject.optString("status"));
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return model;
    }
}
