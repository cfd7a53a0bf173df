package com.sellaren.stepinside.sdk.internal.obfuscated;

/**
 * CRC8 Checksum implementation
 */
public class Crc8 {
    /**
     * MSB-first, starts at 0, and covers buffer[0..length). The polynomial omits the top bit.
     */
    public static byte crc8(byte[] buffer, int length, int polynomial){
        int crc = 0x00;

        for(int i=0; i<length; i++){
            // Sign extension only sets bits above 7. They never affect the bit-7 test and are
            // masked off.
            crc ^= buffer[i];

            for(int j=0; j<8; j++){
                if((crc & 0x80) != 0){
                    crc = (crc << 1) ^ polynomial;
                }
                else{
                    crc <<= 1;
                }
            }
            crc &= 0xFF;
        }
        return (byte) (crc&0xFF);
    }
}
