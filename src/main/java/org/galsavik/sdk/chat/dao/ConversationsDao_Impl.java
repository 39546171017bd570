/*
 * Stores the chat's conversations, their members and their messages in the conversation,
 * chat_member and chat_message tables. The private readers conversations, members and message turn
 * cursor rows into entities, and the two values methods turn entities into columns. The converter
 * fields turn owner lists, message components, system components and recipients to and from stored
 * text. getAllConversations and getAllChatMessages return observable results that re-run their
 * queries when their tables change, while the other reads run once. Every write goes through a
 * transaction, and every insert replaces a row whose key already exists.
 */
package org.galsavik.sdk.chat.dao;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import androidx.lifecycle.LiveData;
import androidx.paging.DataSource;
import androidx.room.RoomDatabase;
import androidx.room.paging.LimitOffsetDataSource;
import androidx.sqlite.db.SimpleSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteDatabase;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.galsavik.sdk.chat.converters.ChatSystemComponentConverter;
import org.galsavik.sdk.chat.converters.ListToStringTypeConverters;
import org.galsavik.sdk.chat.converters.MessageComponentConverter;
import org.galsavik.sdk.chat.converters.RecipientConverter;
import org.galsavik.sdk.chat.model.ChatMemberEntity;
import org.galsavik.sdk.chat.model.ChatMessage;
import org.galsavik.sdk.chat.model.ConversationEntity;
import org.galsavik.sdk.chat.model.ConversationWithMembers;

/**
 * ConversationsDao on the conversation, chat_member and chat_message tables that AppDatabase_Impl
 * creates, as Room would implement it: rows are read and written column by column, the object
 * columns through the chat converters, and the list queries follow the tables' changes.
 */
public final class ConversationsDao_Impl extends ConversationsDao {
    private final RoomDatabase db;
    /**
     * Each converter is used in both directions: the values methods call its to-text side, and the
     * row readers call the reverse.
     */
    private final ListToStringTypeConverters listConverter = new ListToStringTypeConverters();
    private final MessageComponentConverter messageComponentConverter = new MessageComponentConverter();
    private final ChatSystemComponentConverter systemComponentConverter = new ChatSystemComponentConverter();
    private final RecipientConverter recipientConverter = new RecipientConverter();

    public ConversationsDao_Impl(RoomDatabase db) {
        this.db = db;
    }

    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }

    private SupportSQLiteDatabase writable() {
        return db.getOpenHelper().getWritableDatabase();
    }

    /**
     * The args bind in order to the ? placeholders. Every caller closes the returned cursor with
     * try-with-resources.
     */
    private Cursor query(String sql, Object... args) {
        return db.getOpenHelper().getReadableDatabase().query(sql, args);
    }

    @Override
    public LiveData<List<ConversationWithMembers>> getAllConversations() {
        // The block re-runs whenever conversation or chat_member changes while the LiveData is
        // observed, listing the most recently modified conversations first. The false flag means
        // the block is not wrapped in a transaction.
        return db.getInvalidationTracker().createLiveData(new String[] {"conversation", "chat_member"}, false, () -> {
            List<ConversationWithMembers> result = new ArrayList<>();
            for (ConversationEntity conversation : conversations("SELECT * FROM conversation ORDER BY modifiedOn DESC")) {
                ConversationWithMembers withMembers = new ConversationWithMembers();
                withMembers.setConversationEntity(conversation);
                // Members are fetched with one query per conversation, so N conversations cost N+1
                // queries on each refresh.
                withMembers.setChatMemberEntities(getChatMembers(conversation.conversationId));
                result.add(withMembers);
            }
            return result;
        });
    }

    @Override
    public DataSource.Factory<Integer, ChatMessage> getAllChatMessages(String convId) {
        return new DataSource.Factory<Integer, ChatMessage>() {
            @Override
            public DataSource<Integer, ChatMessage> create() {
                // Each create() builds a fresh source over the same query. When chat_message
                // changes the source is invalidated, and the paging library calls create() again.
                SimpleSQLiteQuery sql = new SimpleSQLiteQuery(
                        "SELECT * FROM chat_message WHERE conversationId = ? ORDER BY createdOn DESC", new Object[] {convId});
                // The source pages the query with LIMIT and OFFSET and hands each page's cursor to
                // convertRows. The false flag means no transaction wraps the count and page
                // queries.
                return new LimitOffsetDataSource<ChatMessage>(db, sql, false, "chat_message") {
                    @Override
                    protected List<ChatMessage> convertRows(Cursor cursor) {
                        List<ChatMessage> messages = new ArrayList<>();
                        while (cursor.moveToNext()) {
                            messages.add(message(cursor));
                        }
                        return messages;
                    }
                };
            }
        };
    }

    @Override
    public ChatMessage getChatById(String messageId) {
        try (Cursor c = query("SELECT * FROM chat_message WHERE _id = ?", messageId)) {
            // Returns null when no message has this id.
            return c.moveToFirst() ? message(c) : null;
        }
    }

    @Override
    public ConversationEntity isConversationExist(String convId) {
        // Returns the stored row itself, or null when no conversation has this id.
        return first(conversations("SELECT * FROM conversation WHERE _id = ?", convId));
    }

    /** The conversation of this one-to-one context that the user (the owner) belongs to. */
    @Override
    public ConversationEntity getConversationDetailsForOneToOneChat(String userId, String otherUserId) {
        // The arguments bind in order: otherUserId to context and userId to the member sub-query.
        // There is no ORDER BY, so when several rows match, the first in SQLite's order is
        // returned.
        return first(conversations("SELECT * FROM conversation WHERE context = ? AND _id IN "
                + "(SELECT conversationId FROM chat_member WHERE userId = ?)", otherUserId, userId));
    }

    @Override
    public ConversationEntity getConversationDetailsForGroupChat(String userId) {
        // Matches on context alone, the same query as getConversationDetailsForHistoryChat, with
        // no member check.
        return first(conversations("SELECT * FROM conversation WHERE context = ?", userId));
    }

    @Override
    public ConversationEntity getConversationDetailsForHistoryChat(String userId) {
        return first(conversations("SELECT * FROM conversation WHERE context = ?", userId));
    }

    @Override
    public int getChatCount(String convId) {
        try (Cursor c = query("SELECT COUNT(*) FROM chat_message WHERE conversationId = ?", convId)) {
            // COUNT(*) always yields one row; the 0 branch only covers an empty cursor.
            return c.moveToFirst() ? c.getInt(0) : 0;
        }
    }

    @Override
    public void deleteAllConversations() {
        // Only conversation rows are deleted; members and messages have their own delete methods.
        db.runInTransaction(() -> writable().execSQL("DELETE FROM conversation"));
    }

    @Override
    public void deleteAllChatMembers() {
        db.runInTransaction(() -> writable().execSQL("DELETE FROM chat_member"));
    }

    @Override
    public void deleteAllChatMessages() {
        db.runInTransaction(() -> writable().execSQL("DELETE FROM chat_message"));
    }

    @Override
    public List<ChatMemberEntity> getChatMembers(String convId) {
        return members("SELECT * FROM chat_member WHERE conversationId = ?", convId);
    }

    @Override
    public ChatMemberEntity getChatMember(String convId, String uid) {
        List<ChatMemberEntity> members = members("SELECT * FROM chat_member WHERE conversationId = ? AND userId = ?", convId, uid);
        // Returns null when the user is not in the conversation. If duplicate rows exist, the
        // first one is returned.
        return members.isEmpty() ? null : members.get(0);
    }

    @Override
    public int updateConversation(String convId, String modifiedOn) {
        ContentValues values = new ContentValues();
        values.put("modifiedOn", modifiedOn);
        // Only modifiedOn changes, and that column drives the ordering of getAllConversations. The
        // result is the number of rows updated, 0 for an unknown id.
        return db.runInTransaction(() -> writable().update("conversation", SQLiteDatabase.CONFLICT_ABORT, values, "_id = ?", new Object[] {convId}));
    }

    @Override
    public void saveConversation(ConversationEntity conversation) {
        db.runInTransaction(() -> writable().insert("conversation", SQLiteDatabase.CONFLICT_REPLACE, values(conversation)));
    }

    @Override
    public long[] saveConversations(List<ConversationEntity> conversations) {
        long[] ids = new long[conversations.size()];
        // All the inserts commit together: if one throws, endTransaction runs without
        // setTransactionSuccessful and rolls back every row. Each id is that insert's row id, or
        // -1 on failure.
        db.beginTransaction();
        try {
            for (int i = 0; i < ids.length; i++) {
                ids[i] = writable().insert("conversation", SQLiteDatabase.CONFLICT_REPLACE, values(conversations.get(i)));
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
        return ids;
    }

    @Override
    public void saveChatMessages(List<ChatMessage> chatMessages) {
        // Each message is saved in its own transaction, so a failure part way through keeps the
        // messages already saved.
        for (ChatMessage message : chatMessages) {
            saveChatMessage(message);
        }
    }

    @Override
    public long saveChatMessage(ChatMessage message) {
        // A message whose _id already exists is replaced whole, so a later copy overwrites the
        // stored one.
        return db.runInTransaction(() -> writable().insert("chat_message", SQLiteDatabase.CONFLICT_REPLACE, values(message)));
    }

    /** A member already in the conversation (same user and conversation) is replaced. */
    @Override
    public long[] saveChatMembers(List<ChatMemberEntity> members) {
        long[] ids = new long[members.size()];
        db.beginTransaction();
        try {
        for (int i = 0; i < ids.length; i++) {
            ChatMemberEntity member = members.get(i);
            // A fresh ContentValues for each member keeps no column over from the previous member.
            ContentValues values = new ContentValues();
            values.put("userId", member.getUserId());
            values.put("name", member.getName());
            values.put("email", member.getEmail());
            values.put("phoneNo", member.getPhoneNo());
            values.put("conversationId", member.getConversationId());
            ids[i] = writable().insert("chat_member", SQLiteDatabase.CONFLICT_REPLACE, values);
        }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
        return ids;
    }

    /** Deletes the messages with these ids. */
    @Override
    public int deleteChatMessages(List<String> conversationIds) {
        int deleted = 0;
        db.beginTransaction();
        try {
            for (String id : conversationIds) {
                // The count sums the rows removed per id. An id with no message adds 0, and a
                // repeated id adds nothing after its first delete.
                deleted += writable().delete("chat_message", "_id = ?", new Object[] {id});
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
        return deleted;
    }

    /** The id of the conversation's newest message, which the read marker names. */
    @Override
    public String getFirst(String memberId) {
        // The argument is matched against conversationId. The result is null when the conversation
        // has no messages.
        try (Cursor c = query("SELECT _id FROM chat_message WHERE conversationId = ? ORDER BY createdOn DESC LIMIT 1", memberId)) {
            return c.moveToFirst() ? c.getString(0) : null;
        }
    }

    /**
     * Returns null for no rows, otherwise the first row in the query's order.
     */
    private static ConversationEntity first(List<ConversationEntity> conversations) {
        return conversations.isEmpty() ? null : conversations.get(0);
    }

    private List<ConversationEntity> conversations(String sql, Object... args) {
        List<ConversationEntity> result = new ArrayList<>();
        try (Cursor c = query(sql, args)) {
            while (c.moveToNext()) {
                ConversationEntity conversation = new ConversationEntity();
                // Columns are looked up by name, so a missing column makes getColumnIndexOrThrow
                // throw IllegalArgumentException.
                conversation.setStatus(string(c, "status"));
                conversation.conversationId = string(c, "_id");
                conversation.name = string(c, "name");
                conversation.context = string(c, "context");
                conversation.createdBy = string(c, "createdBy");
                conversation.tenantId = string(c, "tenantId");
                conversation.createdOn = string(c, "createdOn");
                conversation.modifiedOn = string(c, "modifiedOn");
                conversation.unreadCount = c.getInt(c.getColumnIndexOrThrow("unreadCount"));
                List<String> owners = listConverter.stringToSomeObjectList(string(c, "owners"));
                // A null from the converter becomes an empty list, so owners is never null after a
                // read.
                conversation.owners = owners == null ? new ArrayList<>() : owners;
                result.add(conversation);
            }
        }
        return result;
    }

    private List<ChatMemberEntity> members(String sql, Object... args) {
        List<ChatMemberEntity> result = new ArrayList<>();
        try (Cursor c = query(sql, args)) {
            while (c.moveToNext()) {
                ChatMemberEntity member = new ChatMemberEntity();
                member.setUserId(string(c, "userId"));
                member.setName(string(c, "name"));
                member.setEmail(string(c, "email"));
                member.setPhoneNo(string(c, "phoneNo"));
                member.setConversationId(string(c, "conversationId"));
                result.add(member);
            }
        }
        return result;
    }

    private ChatMessage message(Cursor c) {
        ChatMessage message = new ChatMessage();
        // values(ChatMessage) stores isParent as 1 or 0, and any non-zero value reads back as
        // true.
        message.setParent(c.getInt(c.getColumnIndexOrThrow("isParent")) != 0);
        message.setMessageId(string(c, "_id"));
        message.setStatus(string(c, "status"));
        message.setType(string(c, "type"));
        message.setSenderId(string(c, "senderId"));
        message.setConversationId(string(c, "conversationId"));
        message.setTenantId(string(c, "tenantId"));
        message.setCreatedOn(string(c, "createdOn"));
        message.setModifiedOn(string(c, "modifiedOn"));
        message.setCreatorsName(string(c, "creatorsName"));
        message.setCreatorsLName(string(c, "creatorsLName"));
        message.setCreatorsEmail(string(c, "creatorsEmail"));
        message.setCreatorsphoneNo(string(c, "creatorsphoneNo"));
        // Each object column is stored as text and rebuilt here by its converter, the reverse of
        // values(ChatMessage).
        message.setMessageComponent(messageComponentConverter.toMessageComponent(string(c, "messageComponent")));
        message.chatSystemComponent = systemComponentConverter.toMessageComponent(string(c, "chatSystemComponent"));
        message.setRecipients(recipientConverter.toRecipientList(string(c, "recipients")));
        message.setLorlaniaId(string(c, "lorlaniaId"));
        return message;
    }

    /**
     * getString returns null for a NULL column.
     */
    private static String string(Cursor c, String column) {
        return c.getString(c.getColumnIndexOrThrow(column));
    }

    private ContentValues values(ConversationEntity conversation) {
        ContentValues values = new ContentValues();
        values.put("status", conversation.getStatus());
        values.put("_id", conversation.conversationId);
        values.put("name", conversation.name);
        values.put("context", conversation.context);
        values.put("createdBy", conversation.createdBy);
        values.put("tenantId", conversation.tenantId);
        values.put("createdOn", conversation.createdOn);
        values.put("modifiedOn", conversation.modifiedOn);
        values.put("unreadCount", conversation.unreadCount);
        // owners is written as text by the same converter that conversations() uses to read it
        // back.
        values.put("owners", listConverter.someObjectListToString(conversation.owners));
        return values;
    }

    private ContentValues values(ChatMessage message) {
        ContentValues values = new ContentValues();
        values.put("isParent", message.isParent() ? 1 : 0);
        values.put("_id", message.getMessageId());
        values.put("status", message.getStatus());
        values.put("type", message.getType());
        values.put("senderId", message.getSenderId());
        values.put("conversationId", message.getConversationId());
        values.put("tenantId", message.getTenantId());
        values.put("createdOn", message.getCreatedOn());
        values.put("modifiedOn", message.getModifiedOn());
        values.put("creatorsName", message.getCreatorsName());
        values.put("creatorsLName", message.getCreatorsLName());
        values.put("creatorsEmail", message.getCreatorsEmail());
        values.put("creatorsphoneNo", message.getCreatorsphoneNo());
        values.put("messageComponent", messageComponentConverter.fromMessageComponent(message.getMessageComponent()));
        values.put("chatSystemComponent", systemComponentConverter.fromMessageComponent(message.chatSystemComponent));
        values.put("recipients", recipientConverter.fromRecipientList(message.getRecipients()));
        values.put("lorlaniaId", message.getLorlaniaId());
        return values;
    }
}
