package unnamed;

import java.io.EOFException;
import java.io.IOException;
import java.io.Writer;

public final class JsonElements {
	
	/**
	 * Input with no content gives JsonNull. An EOF after content has started means a truncated
	 * document and is reported as a syntax error.
	 */
	public static JsonElement readJsonElement(final JsonReader reader) throws JsonParseException {
		boolean isEmpty = true;
		try {
			reader.peek();
			// Set only after peek succeeds, so an EOF thrown by peek itself means there was no
			// content.
			isEmpty = false;
			return TypeAdapters.JSON_ELEMENT.read(reader);
		} catch (final EOFException e) {
			if (!isEmpty) {
				throw new JsonSyntaxException(e);
			}
			
			return JsonNull.INSTANCE;
		} catch (final MalformedJsonException e) {
			throw new JsonSyntaxException(e);
		} catch (final IOException e) {
			// Other I/O failures stay separate from syntax errors.
			throw new JsonIOException(e);
		} catch (final NumberFormatException e) {
			throw new JsonSyntaxException(e);
		}
	}

	/**
	 * Writes an element as JSON to the given writer.
	 *
	 * @param jsonElement {@link JsonElement}
	 * @param writer {@link JsonWriter}
	 * @throws IOException Exception thrown on I/O issues
	 */
	public static void writeJsonElement(final JsonElement jsonElement, final JsonWriter writer) throws IOException {
		TypeAdapters.JSON_ELEMENT.write(writer, jsonElement);
	}
	
	/**
	 * Returns a {@link Writer} for the appendable.
	 *
	 * @param appendable {@link Appendable}
	 * @return {@link java.io.Writer}
	 */
	public static Writer asWriter(final Appendable appendable) {
		// A Writer is returned as is, with no extra wrapper.
		return appendable instanceof Writer ? (Writer) appendable : new AppendableWriter(appendable);
	}
	
	/**
	 * A thin adapter from Appendable to Writer.
	 *
	 * @see java.io.Writer
	 */
	public static final class AppendableWriter extends Writer {
		public final Appendable appendable;
		public final CharArrayCharSequence buffer = new CharArrayCharSequence();
		
			public AppendableWriter(final Appendable appendable) {
			this.appendable = appendable;
		}
		
		@Override
		public void write(final char[] chars, final int offset, final int length) throws IOException {
			// One buffer is pointed at each caller's array. Append reads only offset to
			// offset+length, with the end exclusive.
			this.buffer.chars = chars;
			this.appendable.append(this.buffer, offset, offset + length);
		}
		
		@Override
		public void write(final int i) throws IOException {
			// The int is narrowed to a char, so its upper 16 bits are dropped.
			appendable.append((char) i);
		}
		
					@Override
		public void flush() {
		}
		
		@Override
		public void close() {
		}
				
		public static class CharArrayCharSequence implements CharSequence {
			public char[] chars;
			
			@Override
			public char charAt(final int index) {
				return this.chars[index];
			}
			
			@Override
			public int length() {
				// The full array length, not the written range; append's start and end set the
				// bounds.
				return this.chars.length;
			}
			
			@Override
			public CharSequence subSequence(final int start, final int end) {
				// Copies the range into a new String, so it does not follow later changes to the
				// array.
				return new String(this.chars, start, end - start);
			}
		}
	}
}
