/*
 * Describes a GraphQL query that fetches all comments for one item by its itemId, and converts the
 * response to and from typed Java objects for the Apollo runtime. The query object holds the query
 * text, the operation name and a Variables instance built from the itemId given to the
 * constructor. responseFieldMapper() hands out a Data.Mapper, which reads the listAllItemComments
 * list and passes each element to ListAllItemComment.Mapper. Data.marshaller() writes the same
 * shape back out, and both directions use the field indexes in the two $responseFields arrays.
 * Data and ListAllItemComment cache their toString and hashCode results in volatile fields the
 * first time they are computed.
 */
package com.amazonaws.amplify.generated.graphql;

import java.io.IOException;

import com.apollographql.apollo.api.ResponseField;
import com.apollographql.apollo.api.internal.Utils;



import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import com.apollographql.apollo.api.Operation;

import com.apollographql.apollo.api.InputFieldMarshaller;
import com.apollographql.apollo.api.InputFieldWriter;
import com.apollographql.apollo.api.ResponseFieldMarshaller;
import com.apollographql.apollo.api.ResponseReader;
import com.apollographql.apollo.api.OperationName;
import com.apollographql.apollo.api.Query;
import com.apollographql.apollo.api.ResponseFieldMapper;
import com.apollographql.apollo.api.ResponseWriter;

/**
 * GraphQL query listing all comments of an item.
 *
 * Resolver path:
 *       listAllItemComments(itemId: String!)
 *
 * Request param:
 *          itemId:         The item ID whose comments are fetched.
 *
 * Response model:
 *         Contains a list of {@link ListAllItemComment} objects, each
 *         representing a single comment tied to the requested item.
 */
@SuppressWarnings("all")
public final class ListAllItemCommentsQuery implements Query<ListAllItemCommentsQuery.Data, ListAllItemCommentsQuery.Data, ListAllItemCommentsQuery.Variables> {
  /**
   * Every field selected here has a matching entry, in the same order, in
   * ListAllItemComment.$responseFields. A field added to one side must also be added to the other,
   * or the mapper and marshaller will not handle it.
   */
  public static final String OPERATION_DEFINITION = "query ListAllItemComments($itemId: String!) {\n"
      + "  listAllItemComments(itemId: $itemId) {\n"
      + "    __typename\n"
      + "    id\n"
      + "    itemId\n"
      + "    content\n"
      + "    itemType\n"
      + "    createdTime\n"
      + "    userId\n"
      + "    name\n"
      + "    ackId\n"
      + "  }\n"
      + "}";

  public static final String OPERATION_ID = "69235276fdf4978e816a108a84447c3fa1188610e36aab531de460e645a7e53b";

  /**
   * The name returned here matches the operation name declared in OPERATION_DEFINITION.
   */
  public static final OperationName OPERATION_NAME = new OperationName() {
    @Override
    public String name() {
      return "ListAllItemComments";
    }
  };

  public final Variables variables;

  /**
   * The query declares $itemId as String!, so a null itemId is rejected here before any Variables
   * object exists.
   */
  public ListAllItemCommentsQuery(String itemId) {
    Utils.checkNotNull(itemId, "itemId == null");
    this.variables = new Variables(itemId);
  }

  @Override
  public String operationId() {
    return OPERATION_ID;
  }

  @Override
  public String queryDocument() {
    return OPERATION_DEFINITION;
  }

  @Override
  public ListAllItemCommentsQuery.Data wrapData(ListAllItemCommentsQuery.Data data) {
    return data;
  }

  @Override
  public ResponseFieldMapper<ListAllItemCommentsQuery.Data> responseFieldMapper() {
    // Each call creates a new mapper, and that mapper creates its own nested
    // ListAllItemComment.Mapper for the list elements.
    return new Data.Mapper();
  }

  @Override
  public ListAllItemCommentsQuery.Variables variables() {
    return variables;
  }

  @Override
  public OperationName name() {
    return OPERATION_NAME;
  }

  /**
   * itemId is stored twice: as a field, which marshaller() serializes, and in the values map,
   * which valueMap() exposes. Both are set once in the constructor, so they always agree.
   */
  public static final class Variables extends Operation.Variables {
    public final String itemId;

    /**
     * A LinkedHashMap keeps the variables in insertion order. Because the map is transient, Java
     * serialization leaves it out and only itemId is carried.
     */
    public final transient LinkedHashMap<String, Object> values = new LinkedHashMap<>();

    public Variables(String itemId) {
      this.itemId = itemId;
      // The key must match the $itemId variable name in OPERATION_DEFINITION and the variableName
      // entry in Data's argument map.
      this.values.put("itemId", itemId);
    }

    @Override
    public InputFieldMarshaller marshaller() {
      return new InputFieldMarshaller() {
        @Override
        public void marshal(InputFieldWriter writer) throws IOException {
          writer.writeString("itemId", itemId);
        }
      };
    }

    @Override
    public Map<String, Object> valueMap() {
      // Callers get a read-only view, so they can read the variables but cannot add or replace
      // entries.
      return Collections.unmodifiableMap(values);
    }
  }

  /**
   * Parsed GraphQL response wrapper for the `listAllItemComments` query.
   *
   * Fields:
   *      - listAllItemComments: List of comment records in the response.
   */
  public static class Data implements Operation.Data {
    public static final ResponseField[] $responseFields;

    static {
      // This builds the argument spec for listAllItemComments(itemId: $itemId). Kind "Variable"
      // with variableName "itemId" tells the reader the argument comes from the operation variable
      // rather than a literal value.
      HashMap<String, Object> itemIdArgument = new HashMap<>(2);
      itemIdArgument.put("kind", "Variable");
      itemIdArgument.put("variableName", "itemId");
      HashMap<String, Object> arguments = new HashMap<>(1);
      arguments.put("itemId", Collections.unmodifiableMap(itemIdArgument));
      // The list field is marked optional (true) and has no conditions, so the response may carry
      // null in place of a list.
      $responseFields = new ResponseField[] {
        ResponseField.forList("listAllItemComments", "listAllItemComments", Collections.unmodifiableMap(arguments), true, Collections.emptyList())
      };
    }

    /**
     * This can be null because the list field is optional; equals, hashCode and toString all allow
     * for that.
     */
    public final List<ListAllItemComment> comments;

    public volatile String $toString;

    /**
     * $hashCode is written before $hashCodeMemoized is set, so a thread that sees the flag as true
     * also sees the finished hash through the volatile fields.
     */
    public volatile int $hashCode;

    public volatile boolean $hashCodeMemoized;

    /**
     * Unlike ListAllItemComment, this constructor does no null check, which matches the optional
     * list field.
     */
    public Data(List<ListAllItemComment> comments) {
      this.comments = comments;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          // Every list element is cast to ListAllItemComment, so the list must hold only that
          // type.
          writer.writeList($responseFields[0], comments, new ResponseWriter.ListWriter() {
            @Override
            public void write(Object item, ResponseWriter.ListItemWriter listItemWriter) {
              ListAllItemComment comment = (ListAllItemComment) item;
              listItemWriter.writeObject(new ResponseFieldMarshaller() {
                @Override
                public void marshal(ResponseWriter objectWriter) {
                  // The writes use the same index order as ListAllItemComment.$responseFields;
                  // index i must refer to the field being written.
                  objectWriter.writeString(ListAllItemComment.$responseFields[0], comment.typename);
                  objectWriter.writeString(ListAllItemComment.$responseFields[1], comment.id);
                  objectWriter.writeString(ListAllItemComment.$responseFields[2], comment.itemId);
                  objectWriter.writeString(ListAllItemComment.$responseFields[3], comment.content);
                  objectWriter.writeString(ListAllItemComment.$responseFields[4], comment.itemType);
                  objectWriter.writeString(ListAllItemComment.$responseFields[5], comment.createdTime);
                  objectWriter.writeString(ListAllItemComment.$responseFields[6], comment.userId);
                  objectWriter.writeString(ListAllItemComment.$responseFields[7], comment.name);
                  objectWriter.writeString(ListAllItemComment.$responseFields[8], comment.ackId);
                }
              });
            }
          });
        }
      };
    }

    @Override
    public String toString() {
      // The string is built on first use and then reused. Two threads may build it at the same
      // time, but they produce the same text, and the list's own toString calls each comment's
      // toString.
      if ($toString == null) {
        $toString = "Data{"
          + "listAllItemComments=" + comments
          + "}";
      }
      return $toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof Data) {
        Data that = (Data) o;
        // Equality depends only on the comments list; the cache fields are left out.
        return ((this.comments == null) ? (that.comments == null) : this.comments.equals(that.comments));
      }
      return false;
    }

    @Override
    public int hashCode() {
      // The value is cached, which assumes the comments list does not change after the first call.
      // Worked example: h = 1 * 1000003 = 1000003, and a null list XORs in 0, so the result is
      // 1000003.
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= (comments == null) ? 0 : comments.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class Mapper implements ResponseFieldMapper<Data> {
      /**
       * A single nested mapper is shared by every list element; its map method keeps no state
       * between calls.
       */
      public final ListAllItemComment.Mapper listAllItemCommentFieldMapper = new ListAllItemComment.Mapper();

      @Override
      public Data map(ResponseReader reader) {
        // The reader walks the list field; each element is read as an object and built by the
        // shared nested mapper.
        final List<ListAllItemComment> comments = reader.readList($responseFields[0], new ResponseReader.ListReader<ListAllItemComment>() {
          @Override
          public ListAllItemComment read(ResponseReader.ListItemReader listItemReader) {
            return listItemReader.readObject(new ResponseReader.ObjectReader<ListAllItemComment>() {
              @Override
              public ListAllItemComment read(ResponseReader reader) {
                return listAllItemCommentFieldMapper.map(reader);
              }
            });
          }
        });
        return new Data(comments);
      }
    }
  }

  public static final class Builder {
    public String itemId;
  }

  /**
   * A single comment record returned from `listAllItemComments`.
   *
   * Fields:
   *      - id: Comment identifier.
   *      - itemId: Item the comment belongs to.
   *      - content: Comment content text.
   *      - itemType: Type of the item.
   *      - createdTime: When the comment was created.
   *      - userId: ID of the user who wrote the comment.
   *      - name: Optional display name of the user (nullable).
   *      - ackId: Optional ack identifier (nullable).
   */
  public static class ListAllItemComment {
    /**
     * The array order defines the indexes used by both Mapper.map and Data's marshaller. The
     * boolean marks optional fields: only name and ackId are true, and every other field is
     * required.
     */
    public static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
      ResponseField.forString("id", "id", null, false, Collections.emptyList()),
      ResponseField.forString("itemId", "itemId", null, false, Collections.emptyList()),
      ResponseField.forString("content", "content", null, false, Collections.emptyList()),
      ResponseField.forString("itemType", "itemType", null, false, Collections.emptyList()),
      ResponseField.forString("createdTime", "createdTime", null, false, Collections.emptyList()),
      ResponseField.forString("userId", "userId", null, false, Collections.emptyList()),
      ResponseField.forString("name", "name", null, true, Collections.emptyList()),
      ResponseField.forString("ackId", "ackId", null, true, Collections.emptyList())
    };

    public final String typename;

    public final String id;

    public final String itemId;

    public final String content;

    public final String itemType;

    public final String createdTime;

    public final String userId;

    public final String name;

    public final String ackId;

    public volatile String $toString;

    public volatile int $hashCode;

    public volatile boolean $hashCodeMemoized;

    /**
     * Every required field is null-checked, with the field's name in the message. name and ackId
     * are optional and may be null. A response missing a required field fails here, because Mapper
     * passes values straight through.
     */
    public ListAllItemComment(String typename, String id, String itemId,
        String content, String itemType, String createdTime,
        String userId, String name, String ackId) {
      Utils.checkNotNull(typename, "__typename == null");
      this.typename = typename;
      Utils.checkNotNull(id, "id == null");
      this.id = id;
      Utils.checkNotNull(itemId, "itemId == null");
      this.itemId = itemId;
      Utils.checkNotNull(content, "content == null");
      this.content = content;
      Utils.checkNotNull(itemType, "itemType == null");
      this.itemType = itemType;
      Utils.checkNotNull(createdTime, "createdTime == null");
      this.createdTime = createdTime;
      Utils.checkNotNull(userId, "userId == null");
      this.userId = userId;
      this.name = name;
      this.ackId = ackId;
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "ListAllItemComment{"
          + "__typename=" + this.typename + ", "
          + "id=" + this.id + ", "
          + "itemId=" + this.itemId + ", "
          + "content=" + this.content + ", "
          + "itemType=" + this.itemType + ", "
          + "createdTime=" + this.createdTime + ", "
          + "userId=" + this.userId + ", "
          + "name=" + this.name + ", "
          + "ackId=" + this.ackId
          + "}";
      }
      return $toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof ListAllItemComment) {
        ListAllItemComment that = (ListAllItemComment) o;
        // Required fields are compared directly because the constructor has made sure they are
        // non-null. name and ackId use a null-safe comparison.
        return this.typename.equals(that.typename)
         && this.id.equals(that.id)
         && this.itemId.equals(that.itemId)
         && this.content.equals(that.content)
         && this.itemType.equals(that.itemType)
         && this.createdTime.equals(that.createdTime)
         && this.userId.equals(that.userId)
         && ((this.name == null) ? (that.name == null) : this.name.equals(that.name))
         && ((this.ackId == null) ? (that.ackId == null) : this.ackId.equals(that.ackId));
      }
      return false;
    }

    @Override
    public int hashCode() {
      // For each field, h is multiplied by 1000003 and then the field's hash is XORed in; the int
      // overflows and wraps. The first step turns 1 into 1000003 ^ typename.hashCode(). A null
      // name or ackId contributes 0.
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= this.typename.hashCode();
        h *= 1000003;
        h ^= this.id.hashCode();
        h *= 1000003;
        h ^= this.itemId.hashCode();
        h *= 1000003;
        h ^= this.content.hashCode();
        h *= 1000003;
        h ^= this.itemType.hashCode();
        h *= 1000003;
        h ^= this.createdTime.hashCode();
        h *= 1000003;
        h ^= this.userId.hashCode();
        h *= 1000003;
        h ^= (name == null) ? 0 : name.hashCode();
        h *= 1000003;
        h ^= (ackId == null) ? 0 : ackId.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class Mapper implements ResponseFieldMapper<ListAllItemComment> {
      @Override
      public ListAllItemComment map(ResponseReader reader) {
        // Fields are read by index in the same order as $responseFields.
        final String __typename = reader.readString($responseFields[0]);
        final String id = reader.readString($responseFields[1]);
        final String itemId = reader.readString($responseFields[2]);
        final String content = reader.readString($responseFields[3]);
        final String itemType = reader.readString($responseFields[4]);
        final String createdTime = reader.readString($responseFields[5]);
        final String userId = reader.readString($responseFields[6]);
        final String name = reader.readString($responseFields[7]);
        final String ackId = reader.readString($responseFields[8]);
        // The argument order must match the constructor's parameter order; __typename comes first
        // and must be non-null.
        return new ListAllItemComment(__typename, id, itemId, content, itemType, createdTime, userId, name, ackId);
      }
    }
  }
}
