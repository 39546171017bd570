/*
 * Reads the fields of a 32-bit ELF file header from their fixed offsets. It then builds section,
 * program-header and section-header objects that read through the same reader and this header.
 */
package unnamed;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class ElfHeader32 extends ElfHeader
{

    public final ElfReader reader;

    public ElfHeader32(boolean bigEndian, ElfReader reader)
            throws IOException
    {
        this.bigEndian = bigEndian;
        this.reader = reader;

        // The same 4-byte buffer is passed to every read. Its byte order comes from the file's
        // endianness and decides how each 2-byte or 4-byte field is decoded.
        ByteBuffer buf = ByteBuffer.allocate(4);
        buf.order(bigEndian ? ByteOrder.BIG_ENDIAN : ByteOrder.LITTLE_ENDIAN);

        // The offsets follow the ELF32 header layout: type at 16, program-header table offset at
        // 28, section-header table offset at 32, then entry sizes, counts and the string-table
        // index from 42 to 50.
        type = reader.readShort(buf, 16);
        phOffset = reader.readInt(buf, 28);
        shOffset = reader.readInt(buf, 32);
        phEntrySize = reader.readShort(buf, 42);
        phCount = reader.readShort(buf, 44);
        shEntrySize = reader.readShort(buf, 46);
        shCount = reader.readShort(buf, 48);
        shStrIndex = reader.readShort(buf, 50);
    }

    @Override
    public ElfSection getSection(long offset, int size)
            throws IOException
    {
        return new ElfSectionImpl(reader, this, offset, size);
    }

    @Override
    public ElfProgramHeader getProgramHeader(long offset)
            throws IOException
    {
        return new ElfProgramHeaderImpl(reader, this, offset);
    }

    @Override
    public ElfSectionHeader getSectionHeader(int index)
            throws IOException
    {
        return new ElfSectionHeaderImpl(reader, this, index);
    }
}
