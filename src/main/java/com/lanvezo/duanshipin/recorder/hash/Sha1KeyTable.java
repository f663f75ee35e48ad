package com.lanvezo.duanshipin.recorder.hash;

import java.security.MessageDigest;

public class Sha1KeyTable {
    /** Returns the first four bytes of the SHA-1 digest of {@code data} as a big-endian int, or 0 on failure. */
    public static int sha1Hash(byte[] data) {
        byte[] digest;
        int value;
        try {
            digest = MessageDigest.getInstance("SHA1").digest(data);
            value = ((digest[0] & 255) << 24) + ((digest[1] & 255) << 16) + ((digest[2] & 255) << 8);
        } catch (Exception e) {
            return 0;
        }
        return value + ((digest[3] & 255) << 0);
    }

    /**
     * Rebuilds the table one byte at a time: each position is set to the first value in its
     * range for which the SHA-1 prefix of the whole array matches the expected hash.
     */
    public static byte[] buildKeyTable() {
        byte[] table = new byte[1170];
        for (int value = -74; value < -58; value++) {
            table[0] = (byte) value;
            if (sha1Hash(table) == 1832824330) {
                break;
            }
        }
        for (int value = -116; value < -103; value++) {
            table[1] = (byte) value;
            if (sha1Hash(table) == 587993361) {
                break;
            }
        }
        for (int value = 77; value < 94; value++) {
            table[2] = (byte) value;
            if (sha1Hash(table) == 220061336) {
                break;
            }
        }
        for (int value = -12; value < 1; value++) {
            table[3] = (byte) value;
            if (sha1Hash(table) == -314906437) {
                break;
            }
        }
        for (int value = 82; value < 111; value++) {
            table[4] = (byte) value;
            if (sha1Hash(table) == -1282258746) {
                break;
            }
        }
        for (int value = -87; value < -69; value++) {
            table[5] = (byte) value;
            if (sha1Hash(table) == -1759163470) {
                break;
            }
        }
        for (int value = 37; value < 60; value++) {
            table[6] = (byte) value;
            if (sha1Hash(table) == -554386686) {
                break;
            }
        }
        for (int value = 21; value < 35; value++) {
            table[7] = (byte) value;
            if (sha1Hash(table) == 1524770656) {
                break;
            }
        }
        for (int value = -105; value < -87; value++) {
            table[8] = (byte) value;
            if (sha1Hash(table) == -275777467) {
                break;
            }
        }
        for (int value = 113; value < 128; value++) {
            table[9] = (byte) value;
            if (sha1Hash(table) == 1210929522) {
                break;
            }
        }
        for (int value = -64; value < -42; value++) {
            table[10] = (byte) value;
            if (sha1Hash(table) == 1478447872) {
                break;
            }
        }
        for (int value = -102; value < -89; value++) {
            table[11] = (byte) value;
            if (sha1Hash(table) == -122890948) {
                break;
            }
        }
        for (int value = -3; value < 5; value++) {
            table[12] = (byte) value;
            if (sha1Hash(table) == -806269579) {
                break;
            }
        }
        for (int value = -16; value < 7; value++) {
            table[13] = (byte) value;
            if (sha1Hash(table) == -1670128852) {
                break;
            }
        }
        for (int value = 79; value < 98; value++) {
            table[14] = (byte) value;
            if (sha1Hash(table) == 1158278936) {
                break;
            }
        }
        for (int value = 119; value < 128; value++) {
            table[15] = (byte) value;
            if (sha1Hash(table) == -897596553) {
                break;
            }
        }
        for (int value = 87; value < 108; value++) {
            table[16] = (byte) value;
            if (sha1Hash(table) == 1519173296) {
                break;
            }
        }
        for (int value = 105; value < 110; value++) {
            table[17] = (byte) value;
            if (sha1Hash(table) == -1636120948) {
                break;
            }
        }
        for (int value = -37; value < -31; value++) {
            table[18] = (byte) value;
            if (sha1Hash(table) == 724570867) {
                break;
            }
        }
        for (int value = 98; value < 113; value++) {
            table[19] = (byte) value;
            if (sha1Hash(table) == -506842416) {
                break;
            }
        }
        for (int value = -67; value < -64; value++) {
            table[20] = (byte) value;
            if (sha1Hash(table) == -997965739) {
                break;
            }
        }
        for (int value = -100; value < -76; value++) {
            table[21] = (byte) value;
            if (sha1Hash(table) == -278229926) {
                break;
            }
        }
        for (int value = -128; value < -108; value++) {
            table[22] = (byte) value;
            if (sha1Hash(table) == 505594425) {
                break;
            }
        }
        for (int value = 56; value < 73; value++) {
            table[23] = (byte) value;
            if (sha1Hash(table) == 315847406) {
                break;
            }
        }
        for (int value = 8; value < 18; value++) {
            table[24] = (byte) value;
            if (sha1Hash(table) == 722039694) {
                break;
            }
        }
        for (int value = 77; value < 87; value++) {
            table[25] = (byte) value;
            if (sha1Hash(table) == 1607687208) {
                break;
            }
        }
        for (int value = -128; value < -119; value++) {
            table[26] = (byte) value;
            if (sha1Hash(table) == 1852824388) {
                break;
            }
        }
        for (int value = 94; value < 107; value++) {
            table[27] = (byte) value;
            if (sha1Hash(table) == 1122115171) {
                break;
            }
        }
        for (int value = 82; value < 99; value++) {
            table[28] = (byte) value;
            if (sha1Hash(table) == 1635782299) {
                break;
            }
        }
        for (int value = 3; value < 21; value++) {
            table[29] = (byte) value;
            if (sha1Hash(table) == 837838407) {
                break;
            }
        }
        for (int value = 85; value < 100; value++) {
            table[30] = (byte) value;
            if (sha1Hash(table) == 1758633354) {
                break;
            }
        }
        for (int value = -105; value < -91; value++) {
            table[31] = (byte) value;
            if (sha1Hash(table) == -1230227048) {
                break;
            }
        }
        for (int value = 35; value < 52; value++) {
            table[32] = (byte) value;
            if (sha1Hash(table) == -1191788123) {
                break;
            }
        }
        for (int value = -19; value < 0; value++) {
            table[33] = (byte) value;
            if (sha1Hash(table) == -943291091) {
                break;
            }
        }
        for (int value = -65; value < -58; value++) {
            table[34] = (byte) value;
            if (sha1Hash(table) == -386655653) {
                break;
            }
        }
        for (int value = -106; value < -91; value++) {
            table[35] = (byte) value;
            if (sha1Hash(table) == 885017189) {
                break;
            }
        }
        for (int value = 103; value < 108; value++) {
            table[36] = (byte) value;
            if (sha1Hash(table) == -267574518) {
                break;
            }
        }
        for (int value = -48; value < -43; value++) {
            table[37] = (byte) value;
            if (sha1Hash(table) == 2051486832) {
                break;
            }
        }
        for (int value = 98; value < 109; value++) {
            table[38] = (byte) value;
            if (sha1Hash(table) == 340585426) {
                break;
            }
        }
        for (int value = -35; value < -18; value++) {
            table[39] = (byte) value;
            if (sha1Hash(table) == 1156234472) {
                break;
            }
        }
        for (int value = -74; value < -67; value++) {
            table[40] = (byte) value;
            if (sha1Hash(table) == 869268115) {
                break;
            }
        }
        for (int value = 116; value < 128; value++) {
            table[41] = (byte) value;
            if (sha1Hash(table) == -1473467514) {
                break;
            }
        }
        for (int value = 8; value < 28; value++) {
            table[42] = (byte) value;
            if (sha1Hash(table) == 1683427937) {
                break;
            }
        }
        for (int value = 47; value < 71; value++) {
            table[43] = (byte) value;
            if (sha1Hash(table) == 1430344288) {
                break;
            }
        }
        for (int value = -12; value < -1; value++) {
            table[44] = (byte) value;
            if (sha1Hash(table) == -1046660280) {
                break;
            }
        }
        for (int value = -12; value < -4; value++) {
            table[45] = (byte) value;
            if (sha1Hash(table) == 991940829) {
                break;
            }
        }
        for (int value = -97; value < -83; value++) {
            table[46] = (byte) value;
            if (sha1Hash(table) == -1386401213) {
                break;
            }
        }
        for (int value = -61; value < -48; value++) {
            table[47] = (byte) value;
            if (sha1Hash(table) == 1774648270) {
                break;
            }
        }
        for (int value = -35; value < -26; value++) {
            table[48] = (byte) value;
            if (sha1Hash(table) == -783308364) {
                break;
            }
        }
        for (int value = -92; value < -76; value++) {
            table[49] = (byte) value;
            if (sha1Hash(table) == 889765649) {
                break;
            }
        }
        for (int value = 41; value < 66; value++) {
            table[50] = (byte) value;
            if (sha1Hash(table) == -1094399717) {
                break;
            }
        }
        for (int value = -121; value < -100; value++) {
            table[51] = (byte) value;
            if (sha1Hash(table) == 359616171) {
                break;
            }
        }
        for (int value = 108; value < 128; value++) {
            table[52] = (byte) value;
            if (sha1Hash(table) == -1574930385) {
                break;
            }
        }
        for (int value = -126; value < -112; value++) {
            table[53] = (byte) value;
            if (sha1Hash(table) == 30191702) {
                break;
            }
        }
        for (int value = 107; value < 114; value++) {
            table[54] = (byte) value;
            if (sha1Hash(table) == -125237178) {
                break;
            }
        }
        for (int value = -128; value < -111; value++) {
            table[55] = (byte) value;
            if (sha1Hash(table) == 993582973) {
                break;
            }
        }
        for (int value = 71; value < 85; value++) {
            table[56] = (byte) value;
            if (sha1Hash(table) == -1034542094) {
                break;
            }
        }
        for (int value = 104; value < 126; value++) {
            table[57] = (byte) value;
            if (sha1Hash(table) == 1601390509) {
                break;
            }
        }
        for (int value = -128; value < -119; value++) {
            table[58] = (byte) value;
            if (sha1Hash(table) == 1101647114) {
                break;
            }
        }
        for (int value = -93; value < -68; value++) {
            table[59] = (byte) value;
            if (sha1Hash(table) == -1672914636) {
                break;
            }
        }
        for (int value = -81; value < -71; value++) {
            table[60] = (byte) value;
            if (sha1Hash(table) == -2103716865) {
                break;
            }
        }
        for (int value = 51; value < 77; value++) {
            table[61] = (byte) value;
            if (sha1Hash(table) == 68398702) {
                break;
            }
        }
        for (int value = -95; value < -83; value++) {
            table[62] = (byte) value;
            if (sha1Hash(table) == 1702245934) {
                break;
            }
        }
        for (int value = -73; value < -64; value++) {
            table[63] = (byte) value;
            if (sha1Hash(table) == 982462505) {
                break;
            }
        }
        for (int value = 13; value < 20; value++) {
            table[64] = (byte) value;
            if (sha1Hash(table) == -615320697) {
                break;
            }
        }
        for (int value = -21; value < -4; value++) {
            table[65] = (byte) value;
            if (sha1Hash(table) == 271262865) {
                break;
            }
        }
        for (int value = -66; value < -55; value++) {
            table[66] = (byte) value;
            if (sha1Hash(table) == 271818370) {
                break;
            }
        }
        for (int value = -61; value < -48; value++) {
            table[67] = (byte) value;
            if (sha1Hash(table) == -1241816172) {
                break;
            }
        }
        for (int value = -96; value < -75; value++) {
            table[68] = (byte) value;
            if (sha1Hash(table) == 1082660647) {
                break;
            }
        }
        for (int value = 82; value < 91; value++) {
            table[69] = (byte) value;
            if (sha1Hash(table) == -1090448860) {
                break;
            }
        }
        for (int value = -60; value < -49; value++) {
            table[70] = (byte) value;
            if (sha1Hash(table) == 375933864) {
                break;
            }
        }
        for (int value = -50; value < -29; value++) {
            table[71] = (byte) value;
            if (sha1Hash(table) == -40657218) {
                break;
            }
        }
        for (int value = 73; value < 89; value++) {
            table[72] = (byte) value;
            if (sha1Hash(table) == 285323817) {
                break;
            }
        }
        for (int value = 33; value < 35; value++) {
            table[73] = (byte) value;
            if (sha1Hash(table) == 1802867508) {
                break;
            }
        }
        for (int value = 22; value < 37; value++) {
            table[74] = (byte) value;
            if (sha1Hash(table) == -3874928) {
                break;
            }
        }
        for (int value = 76; value < 90; value++) {
            table[75] = (byte) value;
            if (sha1Hash(table) == 2034936203) {
                break;
            }
        }
        for (int value = -5; value < 20; value++) {
            table[76] = (byte) value;
            if (sha1Hash(table) == -285459740) {
                break;
            }
        }
        for (int value = 0; value < 14; value++) {
            table[77] = (byte) value;
            if (sha1Hash(table) == -285459740) {
                break;
            }
        }
        for (int value = -24; value < -10; value++) {
            table[78] = (byte) value;
            if (sha1Hash(table) == 1302214926) {
                break;
            }
        }
        for (int value = 50; value < 62; value++) {
            table[79] = (byte) value;
            if (sha1Hash(table) == -1312351229) {
                break;
            }
        }
        for (int value = 98; value < 103; value++) {
            table[80] = (byte) value;
            if (sha1Hash(table) == 1257691152) {
                break;
            }
        }
        for (int value = -56; value < -37; value++) {
            table[81] = (byte) value;
            if (sha1Hash(table) == 2024105505) {
                break;
            }
        }
        for (int value = -16; value < -6; value++) {
            table[82] = (byte) value;
            if (sha1Hash(table) == 899087051) {
                break;
            }
        }
        for (int value = -3; value < 8; value++) {
            table[83] = (byte) value;
            if (sha1Hash(table) == -1016897774) {
                break;
            }
        }
        for (int value = 93; value < 107; value++) {
            table[84] = (byte) value;
            if (sha1Hash(table) == 540730398) {
                break;
            }
        }
        for (int value = 112; value < 126; value++) {
            table[85] = (byte) value;
            if (sha1Hash(table) == 1884834671) {
                break;
            }
        }
        for (int value = 86; value < 110; value++) {
            table[86] = (byte) value;
            if (sha1Hash(table) == 912310414) {
                break;
            }
        }
        for (int value = 74; value < 95; value++) {
            table[87] = (byte) value;
            if (sha1Hash(table) == -312510957) {
                break;
            }
        }
        for (int value = -128; value < -102; value++) {
            table[88] = (byte) value;
            if (sha1Hash(table) == 1195423834) {
                break;
            }
        }
        for (int value = -128; value < -113; value++) {
            table[89] = (byte) value;
            if (sha1Hash(table) == 1570293311) {
                break;
            }
        }
        for (int value = 96; value < 118; value++) {
            table[90] = (byte) value;
            if (sha1Hash(table) == -517658115) {
                break;
            }
        }
        for (int value = 30; value < 56; value++) {
            table[91] = (byte) value;
            if (sha1Hash(table) == 1181231947) {
                break;
            }
        }
        for (int value = -94; value < -73; value++) {
            table[92] = (byte) value;
            if (sha1Hash(table) == 1629731620) {
                break;
            }
        }
        for (int value = -30; value < -22; value++) {
            table[93] = (byte) value;
            if (sha1Hash(table) == -375486421) {
                break;
            }
        }
        for (int value = -12; value < 2; value++) {
            table[94] = (byte) value;
            if (sha1Hash(table) == 2076302439) {
                break;
            }
        }
        for (int value = -30; value < -9; value++) {
            table[95] = (byte) value;
            if (sha1Hash(table) == -799152952) {
                break;
            }
        }
        for (int value = -128; value < -116; value++) {
            table[96] = (byte) value;
            if (sha1Hash(table) == -526774699) {
                break;
            }
        }
        for (int value = -55; value < -49; value++) {
            table[97] = (byte) value;
            if (sha1Hash(table) == -384406521) {
                break;
            }
        }
        for (int value = 113; value < 128; value++) {
            table[98] = (byte) value;
            if (sha1Hash(table) == -1805544139) {
                break;
            }
        }
        for (int value = 13; value < 26; value++) {
            table[99] = (byte) value;
            if (sha1Hash(table) == 1819490026) {
                break;
            }
        }
        for (int value = 52; value < 75; value++) {
            table[100] = (byte) value;
            if (sha1Hash(table) == 1608778465) {
                break;
            }
        }
        for (int value = 4; value < 28; value++) {
            table[101] = (byte) value;
            if (sha1Hash(table) == 1951870844) {
                break;
            }
        }
        for (int value = 90; value < 111; value++) {
            table[102] = (byte) value;
            if (sha1Hash(table) == -705164448) {
                break;
            }
        }
        for (int value = 95; value < 109; value++) {
            table[103] = (byte) value;
            if (sha1Hash(table) == -1615150882) {
                break;
            }
        }
        for (int value = 78; value < 102; value++) {
            table[104] = (byte) value;
            if (sha1Hash(table) == -534172412) {
                break;
            }
        }
        for (int value = -67; value < -51; value++) {
            table[105] = (byte) value;
            if (sha1Hash(table) == 2099718272) {
                break;
            }
        }
        for (int value = -4; value < 9; value++) {
            table[106] = (byte) value;
            if (sha1Hash(table) == -1551239705) {
                break;
            }
        }
        for (int value = 0; value < 16; value++) {
            table[107] = (byte) value;
            if (sha1Hash(table) == 1627406594) {
                break;
            }
        }
        for (int value = 26; value < 36; value++) {
            table[108] = (byte) value;
            if (sha1Hash(table) == 1701708628) {
                break;
            }
        }
        for (int value = -105; value < -85; value++) {
            table[109] = (byte) value;
            if (sha1Hash(table) == -1112903785) {
                break;
            }
        }
        for (int value = -43; value < -35; value++) {
            table[110] = (byte) value;
            if (sha1Hash(table) == -858732565) {
                break;
            }
        }
        for (int value = -128; value < -115; value++) {
            table[111] = (byte) value;
            if (sha1Hash(table) == 381435773) {
                break;
            }
        }
        for (int value = -33; value < -24; value++) {
            table[112] = (byte) value;
            if (sha1Hash(table) == -65111751) {
                break;
            }
        }
        for (int value = 87; value < 112; value++) {
            table[113] = (byte) value;
            if (sha1Hash(table) == -1640849409) {
                break;
            }
        }
        for (int value = -128; value < -115; value++) {
            table[114] = (byte) value;
            if (sha1Hash(table) == -97400288) {
                break;
            }
        }
        for (int value = 105; value < 119; value++) {
            table[115] = (byte) value;
            if (sha1Hash(table) == 1568240854) {
                break;
            }
        }
        for (int value = 89; value < 98; value++) {
            table[116] = (byte) value;
            if (sha1Hash(table) == -307535101) {
                break;
            }
        }
        for (int value = 7; value < 24; value++) {
            table[117] = (byte) value;
            if (sha1Hash(table) == 1883264237) {
                break;
            }
        }
        for (int value = 82; value < 87; value++) {
            table[118] = (byte) value;
            if (sha1Hash(table) == 2021485947) {
                break;
            }
        }
        for (int value = -8; value < 8; value++) {
            table[119] = (byte) value;
            if (sha1Hash(table) == -45973659) {
                break;
            }
        }
        for (int value = -84; value < -66; value++) {
            table[120] = (byte) value;
            if (sha1Hash(table) == -1888309320) {
                break;
            }
        }
        for (int value = -111; value < -95; value++) {
            table[121] = (byte) value;
            if (sha1Hash(table) == 1523690750) {
                break;
            }
        }
        for (int value = 64; value < 85; value++) {
            table[122] = (byte) value;
            if (sha1Hash(table) == -3316263) {
                break;
            }
        }
        for (int value = 47; value < 69; value++) {
            table[123] = (byte) value;
            if (sha1Hash(table) == -2036160956) {
                break;
            }
        }
        for (int value = 46; value < 64; value++) {
            table[124] = (byte) value;
            if (sha1Hash(table) == -1740512151) {
                break;
            }
        }
        for (int value = -98; value < -88; value++) {
            table[125] = (byte) value;
            if (sha1Hash(table) == -1751694934) {
                break;
            }
        }
        for (int value = 68; value < 91; value++) {
            table[126] = (byte) value;
            if (sha1Hash(table) == 380664521) {
                break;
            }
        }
        for (int value = 1; value < 20; value++) {
            table[127] = (byte) value;
            if (sha1Hash(table) == -648028122) {
                break;
            }
        }
        for (int value = -90; value < -80; value++) {
            table[128] = (byte) value;
            if (sha1Hash(table) == -244063697) {
                break;
            }
        }
        for (int value = -71; value < -60; value++) {
            table[129] = (byte) value;
            if (sha1Hash(table) == 842049831) {
                break;
            }
        }
        for (int value = -64; value < -61; value++) {
            table[130] = (byte) value;
            if (sha1Hash(table) == 1311021963) {
                break;
            }
        }
        for (int value = -14; value < 8; value++) {
            table[131] = (byte) value;
            if (sha1Hash(table) == -261968122) {
                break;
            }
        }
        for (int value = 39; value < 61; value++) {
            table[132] = (byte) value;
            if (sha1Hash(table) == -1753708009) {
                break;
            }
        }
        for (int value = -28; value < -3; value++) {
            table[133] = (byte) value;
            if (sha1Hash(table) == 1842552931) {
                break;
            }
        }
        for (int value = 48; value < 58; value++) {
            table[134] = (byte) value;
            if (sha1Hash(table) == 1833397301) {
                break;
            }
        }
        for (int value = -47; value < -25; value++) {
            table[135] = (byte) value;
            if (sha1Hash(table) == 1537678111) {
                break;
            }
        }
        for (int value = 59; value < 63; value++) {
            table[136] = (byte) value;
            if (sha1Hash(table) == -1477600045) {
                break;
            }
        }
        for (int value = 51; value < 69; value++) {
            table[137] = (byte) value;
            if (sha1Hash(table) == 1032094118) {
                break;
            }
        }
        for (int value = 57; value < 74; value++) {
            table[138] = (byte) value;
            if (sha1Hash(table) == -1734366126) {
                break;
            }
        }
        for (int value = 47; value < 71; value++) {
            table[139] = (byte) value;
            if (sha1Hash(table) == 936323619) {
                break;
            }
        }
        for (int value = -39; value < -19; value++) {
            table[140] = (byte) value;
            if (sha1Hash(table) == 1541979415) {
                break;
            }
        }
        for (int value = -11; value < 5; value++) {
            table[141] = (byte) value;
            if (sha1Hash(table) == 1227334923) {
                break;
            }
        }
        for (int value = -1; value < 12; value++) {
            table[142] = (byte) value;
            if (sha1Hash(table) == -90635564) {
                break;
            }
        }
        for (int value = -84; value < -68; value++) {
            table[143] = (byte) value;
            if (sha1Hash(table) == 32195967) {
                break;
            }
        }
        for (int value = -50; value < -41; value++) {
            table[144] = (byte) value;
            if (sha1Hash(table) == -647794916) {
                break;
            }
        }
        for (int value = -95; value < -77; value++) {
            table[145] = (byte) value;
            if (sha1Hash(table) == 622538340) {
                break;
            }
        }
        for (int value = 2; value < 14; value++) {
            table[146] = (byte) value;
            if (sha1Hash(table) == 345463471) {
                break;
            }
        }
        for (int value = 40; value < 53; value++) {
            table[147] = (byte) value;
            if (sha1Hash(table) == -811935079) {
                break;
            }
        }
        for (int value = -128; value < -119; value++) {
            table[148] = (byte) value;
            if (sha1Hash(table) == 703046980) {
                break;
            }
        }
        for (int value = -93; value < -89; value++) {
            table[149] = (byte) value;
            if (sha1Hash(table) == -1036453712) {
                break;
            }
        }
        for (int value = 85; value < 97; value++) {
            table[150] = (byte) value;
            if (sha1Hash(table) == 2024215952) {
                break;
            }
        }
        for (int value = -28; value < -18; value++) {
            table[151] = (byte) value;
            if (sha1Hash(table) == 956827156) {
                break;
            }
        }
        for (int value = 58; value < 77; value++) {
            table[152] = (byte) value;
            if (sha1Hash(table) == -237388866) {
                break;
            }
        }
        for (int value = 87; value < 107; value++) {
            table[153] = (byte) value;
            if (sha1Hash(table) == -1777053013) {
                break;
            }
        }
        for (int value = 117; value < 128; value++) {
            table[154] = (byte) value;
            if (sha1Hash(table) == -1570156815) {
                break;
            }
        }
        for (int value = 77; value < 91; value++) {
            table[155] = (byte) value;
            if (sha1Hash(table) == 959088979) {
                break;
            }
        }
        for (int value = -68; value < -50; value++) {
            table[156] = (byte) value;
            if (sha1Hash(table) == -446471070) {
                break;
            }
        }
        for (int value = -125; value < -117; value++) {
            table[157] = (byte) value;
            if (sha1Hash(table) == -2076949528) {
                break;
            }
        }
        for (int value = -42; value < -28; value++) {
            table[158] = (byte) value;
            if (sha1Hash(table) == -442337237) {
                break;
            }
        }
        for (int value = -98; value < -77; value++) {
            table[159] = (byte) value;
            if (sha1Hash(table) == -621546767) {
                break;
            }
        }
        for (int value = -11; value < 8; value++) {
            table[160] = (byte) value;
            if (sha1Hash(table) == 1291287654) {
                break;
            }
        }
        for (int value = 26; value < 40; value++) {
            table[161] = (byte) value;
            if (sha1Hash(table) == 390033091) {
                break;
            }
        }
        for (int value = 40; value < 57; value++) {
            table[162] = (byte) value;
            if (sha1Hash(table) == 101670403) {
                break;
            }
        }
        for (int value = -45; value < -38; value++) {
            table[163] = (byte) value;
            if (sha1Hash(table) == 1549042298) {
                break;
            }
        }
        for (int value = -128; value < -125; value++) {
            table[164] = (byte) value;
            if (sha1Hash(table) == 1423592158) {
                break;
            }
        }
        for (int value = -99; value < -84; value++) {
            table[165] = (byte) value;
            if (sha1Hash(table) == -1250673205) {
                break;
            }
        }
        for (int value = -124; value < -104; value++) {
            table[166] = (byte) value;
            if (sha1Hash(table) == -2105869270) {
                break;
            }
        }
        for (int value = 44; value < 56; value++) {
            table[167] = (byte) value;
            if (sha1Hash(table) == 2120799532) {
                break;
            }
        }
        for (int value = 61; value < 73; value++) {
            table[168] = (byte) value;
            if (sha1Hash(table) == -1566432252) {
                break;
            }
        }
        for (int value = -107; value < -96; value++) {
            table[169] = (byte) value;
            if (sha1Hash(table) == -1987652877) {
                break;
            }
        }
        for (int value = -35; value < -18; value++) {
            table[170] = (byte) value;
            if (sha1Hash(table) == 76615387) {
                break;
            }
        }
        for (int value = -111; value < -92; value++) {
            table[171] = (byte) value;
            if (sha1Hash(table) == 1140441880) {
                break;
            }
        }
        for (int value = -48; value < -22; value++) {
            table[172] = (byte) value;
            if (sha1Hash(table) == 1038068957) {
                break;
            }
        }
        for (int value = -38; value < -20; value++) {
            table[173] = (byte) value;
            if (sha1Hash(table) == 606669211) {
                break;
            }
        }
        for (int value = -17; value < 1; value++) {
            table[174] = (byte) value;
            if (sha1Hash(table) == -209506043) {
                break;
            }
        }
        for (int value = -98; value < -83; value++) {
            table[175] = (byte) value;
            if (sha1Hash(table) == -184673921) {
                break;
            }
        }
        for (int value = -45; value < -19; value++) {
            table[176] = (byte) value;
            if (sha1Hash(table) == 774872087) {
                break;
            }
        }
        for (int value = 55; value < 86; value++) {
            table[177] = (byte) value;
            if (sha1Hash(table) == 469724538) {
                break;
            }
        }
        for (int value = 76; value < 94; value++) {
            table[178] = (byte) value;
            if (sha1Hash(table) == 466699209) {
                break;
            }
        }
        for (int value = 54; value < 74; value++) {
            table[179] = (byte) value;
            if (sha1Hash(table) == -1129487872) {
                break;
            }
        }
        for (int value = -81; value < -58; value++) {
            table[180] = (byte) value;
            if (sha1Hash(table) == 888724384) {
                break;
            }
        }
        for (int value = -128; value < -111; value++) {
            table[181] = (byte) value;
            if (sha1Hash(table) == -470609909) {
                break;
            }
        }
        for (int value = 9; value < 20; value++) {
            table[182] = (byte) value;
            if (sha1Hash(table) == -981943523) {
                break;
            }
        }
        for (int value = -102; value < -95; value++) {
            table[183] = (byte) value;
            if (sha1Hash(table) == -572553333) {
                break;
            }
        }
        for (int value = -72; value < -41; value++) {
            table[184] = (byte) value;
            if (sha1Hash(table) == -684894047) {
                break;
            }
        }
        for (int value = -11; value < 11; value++) {
            table[185] = (byte) value;
            if (sha1Hash(table) == 1350132339) {
                break;
            }
        }
        for (int value = 25; value < 32; value++) {
            table[186] = (byte) value;
            if (sha1Hash(table) == 1098502472) {
                break;
            }
        }
        for (int value = -126; value < -118; value++) {
            table[187] = (byte) value;
            if (sha1Hash(table) == -1367921391) {
                break;
            }
        }
        for (int value = 67; value < 76; value++) {
            table[188] = (byte) value;
            if (sha1Hash(table) == -842806608) {
                break;
            }
        }
        for (int value = -85; value < -70; value++) {
            table[189] = (byte) value;
            if (sha1Hash(table) == 836226200) {
                break;
            }
        }
        for (int value = 18; value < 40; value++) {
            table[190] = (byte) value;
            if (sha1Hash(table) == -1332079668) {
                break;
            }
        }
        for (int value = -118; value < -100; value++) {
            table[191] = (byte) value;
            if (sha1Hash(table) == 415093289) {
                break;
            }
        }
        for (int value = 18; value < 30; value++) {
            table[192] = (byte) value;
            if (sha1Hash(table) == 1151032174) {
                break;
            }
        }
        for (int value = 31; value < 44; value++) {
            table[193] = (byte) value;
            if (sha1Hash(table) == -796455592) {
                break;
            }
        }
        for (int value = -128; value < -102; value++) {
            table[194] = (byte) value;
            if (sha1Hash(table) == 855116038) {
                break;
            }
        }
        for (int value = 104; value < 117; value++) {
            table[195] = (byte) value;
            if (sha1Hash(table) == 943724914) {
                break;
            }
        }
        for (int value = -17; value < 2; value++) {
            table[196] = (byte) value;
            if (sha1Hash(table) == -1660816228) {
                break;
            }
        }
        for (int value = 83; value < 106; value++) {
            table[197] = (byte) value;
            if (sha1Hash(table) == -1832748636) {
                break;
            }
        }
        for (int value = 42; value < 64; value++) {
            table[198] = (byte) value;
            if (sha1Hash(table) == 639429156) {
                break;
            }
        }
        for (int value = 81; value < 96; value++) {
            table[199] = (byte) value;
            if (sha1Hash(table) == -1328607487) {
                break;
            }
        }
        for (int value = -73; value < -49; value++) {
            table[200] = (byte) value;
            if (sha1Hash(table) == 1614345418) {
                break;
            }
        }
        for (int value = 81; value < 101; value++) {
            table[201] = (byte) value;
            if (sha1Hash(table) == -111052689) {
                break;
            }
        }
        for (int value = 109; value < 128; value++) {
            table[202] = (byte) value;
            if (sha1Hash(table) == 190142668) {
                break;
            }
        }
        for (int value = -72; value < -62; value++) {
            table[203] = (byte) value;
            if (sha1Hash(table) == -872771915) {
                break;
            }
        }
        for (int value = -128; value < -122; value++) {
            table[204] = (byte) value;
            if (sha1Hash(table) == -1661605333) {
                break;
            }
        }
        for (int value = -61; value < -44; value++) {
            table[205] = (byte) value;
            if (sha1Hash(table) == 1367271238) {
                break;
            }
        }
        for (int value = -45; value < -19; value++) {
            table[206] = (byte) value;
            if (sha1Hash(table) == 1311209732) {
                break;
            }
        }
        for (int value = -24; value < -9; value++) {
            table[207] = (byte) value;
            if (sha1Hash(table) == 604837805) {
                break;
            }
        }
        for (int value = -54; value < -34; value++) {
            table[208] = (byte) value;
            if (sha1Hash(table) == 48589474) {
                break;
            }
        }
        for (int value = 56; value < 67; value++) {
            table[209] = (byte) value;
            if (sha1Hash(table) == -1245313901) {
                break;
            }
        }
        for (int value = 122; value < 128; value++) {
            table[210] = (byte) value;
            if (sha1Hash(table) == -1762176509) {
                break;
            }
        }
        for (int value = 45; value < 64; value++) {
            table[211] = (byte) value;
            if (sha1Hash(table) == 906982713) {
                break;
            }
        }
        for (int value = 59; value < 66; value++) {
            table[212] = (byte) value;
            if (sha1Hash(table) == 905333819) {
                break;
            }
        }
        for (int value = 1; value < 21; value++) {
            table[213] = (byte) value;
            if (sha1Hash(table) == -796717299) {
                break;
            }
        }
        for (int value = 78; value < 104; value++) {
            table[214] = (byte) value;
            if (sha1Hash(table) == -245855840) {
                break;
            }
        }
        for (int value = -79; value < -55; value++) {
            table[215] = (byte) value;
            if (sha1Hash(table) == 2030280427) {
                break;
            }
        }
        for (int value = 112; value < 127; value++) {
            table[216] = (byte) value;
            if (sha1Hash(table) == 1896076631) {
                break;
            }
        }
        for (int value = 37; value < 40; value++) {
            table[217] = (byte) value;
            if (sha1Hash(table) == -685777467) {
                break;
            }
        }
        for (int value = -37; value < -21; value++) {
            table[218] = (byte) value;
            if (sha1Hash(table) == -2086506049) {
                break;
            }
        }
        for (int value = -70; value < -48; value++) {
            table[219] = (byte) value;
            if (sha1Hash(table) == -1912607836) {
                break;
            }
        }
        for (int value = -128; value < -124; value++) {
            table[220] = (byte) value;
            if (sha1Hash(table) == -1021883488) {
                break;
            }
        }
        for (int value = 88; value < 100; value++) {
            table[221] = (byte) value;
            if (sha1Hash(table) == -1776926263) {
                break;
            }
        }
        for (int value = 88; value < 102; value++) {
            table[222] = (byte) value;
            if (sha1Hash(table) == 2071177928) {
                break;
            }
        }
        for (int value = -33; value < -16; value++) {
            table[223] = (byte) value;
            if (sha1Hash(table) == 29550721) {
                break;
            }
        }
        for (int value = -74; value < -58; value++) {
            table[224] = (byte) value;
            if (sha1Hash(table) == -145189983) {
                break;
            }
        }
        for (int value = -120; value < -102; value++) {
            table[225] = (byte) value;
            if (sha1Hash(table) == 730699754) {
                break;
            }
        }
        for (int value = 24; value < 46; value++) {
            table[226] = (byte) value;
            if (sha1Hash(table) == -822544175) {
                break;
            }
        }
        for (int value = 49; value < 56; value++) {
            table[227] = (byte) value;
            if (sha1Hash(table) == 769506497) {
                break;
            }
        }
        for (int value = -28; value < -3; value++) {
            table[228] = (byte) value;
            if (sha1Hash(table) == -265298578) {
                break;
            }
        }
        for (int value = -26; value < -5; value++) {
            table[229] = (byte) value;
            if (sha1Hash(table) == 140435816) {
                break;
            }
        }
        for (int value = -39; value < -19; value++) {
            table[230] = (byte) value;
            if (sha1Hash(table) == 1850398640) {
                break;
            }
        }
        for (int value = -28; value < -2; value++) {
            table[231] = (byte) value;
            if (sha1Hash(table) == -860072141) {
                break;
            }
        }
        for (int value = -72; value < -52; value++) {
            table[232] = (byte) value;
            if (sha1Hash(table) == -801031668) {
                break;
            }
        }
        for (int value = 33; value < 51; value++) {
            table[233] = (byte) value;
            if (sha1Hash(table) == -371998523) {
                break;
            }
        }
        for (int value = 92; value < 105; value++) {
            table[234] = (byte) value;
            if (sha1Hash(table) == -186365930) {
                break;
            }
        }
        for (int value = -103; value < -84; value++) {
            table[235] = (byte) value;
            if (sha1Hash(table) == 375648917) {
                break;
            }
        }
        for (int value = -13; value < 4; value++) {
            table[236] = (byte) value;
            if (sha1Hash(table) == -502376033) {
                break;
            }
        }
        for (int value = 35; value < 41; value++) {
            table[237] = (byte) value;
            if (sha1Hash(table) == 1956742360) {
                break;
            }
        }
        for (int value = 2; value < 8; value++) {
            table[238] = (byte) value;
            if (sha1Hash(table) == -893351175) {
                break;
            }
        }
        for (int value = -60; value < -46; value++) {
            table[239] = (byte) value;
            if (sha1Hash(table) == 990309554) {
                break;
            }
        }
        for (int value = 64; value < 82; value++) {
            table[240] = (byte) value;
            if (sha1Hash(table) == -857131128) {
                break;
            }
        }
        for (int value = -106; value < -92; value++) {
            table[241] = (byte) value;
            if (sha1Hash(table) == 1546738201) {
                break;
            }
        }
        for (int value = 7; value < 10; value++) {
            table[242] = (byte) value;
            if (sha1Hash(table) == -1540681510) {
                break;
            }
        }
        for (int value = 64; value < 77; value++) {
            table[243] = (byte) value;
            if (sha1Hash(table) == -1658002041) {
                break;
            }
        }
        for (int value = -33; value < -16; value++) {
            table[244] = (byte) value;
            if (sha1Hash(table) == -878714978) {
                break;
            }
        }
        for (int value = 60; value < 75; value++) {
            table[245] = (byte) value;
            if (sha1Hash(table) == 42979784) {
                break;
            }
        }
        for (int value = -121; value < -101; value++) {
            table[246] = (byte) value;
            if (sha1Hash(table) == -1112107383) {
                break;
            }
        }
        for (int value = -34; value < -19; value++) {
            table[247] = (byte) value;
            if (sha1Hash(table) == 92018975) {
                break;
            }
        }
        for (int value = 71; value < 83; value++) {
            table[248] = (byte) value;
            if (sha1Hash(table) == 1884815345) {
                break;
            }
        }
        for (int value = -126; value < -116; value++) {
            table[249] = (byte) value;
            if (sha1Hash(table) == -1715215637) {
                break;
            }
        }
        for (int value = 110; value < 128; value++) {
            table[250] = (byte) value;
            if (sha1Hash(table) == -1104014969) {
                break;
            }
        }
        for (int value = 54; value < 71; value++) {
            table[251] = (byte) value;
            if (sha1Hash(table) == 78699987) {
                break;
            }
        }
        for (int value = 35; value < 42; value++) {
            table[252] = (byte) value;
            if (sha1Hash(table) == -1279761855) {
                break;
            }
        }
        for (int value = -10; value < 15; value++) {
            table[253] = (byte) value;
            if (sha1Hash(table) == -1455676624) {
                break;
            }
        }
        for (int value = 42; value < 68; value++) {
            table[254] = (byte) value;
            if (sha1Hash(table) == -429331929) {
                break;
            }
        }
        for (int value = 77; value < 97; value++) {
            table[255] = (byte) value;
            if (sha1Hash(table) == -1828635568) {
                break;
            }
        }
        for (int value = -95; value < -74; value++) {
            table[256] = (byte) value;
            if (sha1Hash(table) == -1267565165) {
                break;
            }
        }
        for (int value = 50; value < 63; value++) {
            table[257] = (byte) value;
            if (sha1Hash(table) == 553915033) {
                break;
            }
        }
        for (int value = -47; value < -26; value++) {
            table[258] = (byte) value;
            if (sha1Hash(table) == -1994036882) {
                break;
            }
        }
        for (int value = -59; value < -41; value++) {
            table[259] = (byte) value;
            if (sha1Hash(table) == -1186355673) {
                break;
            }
        }
        for (int value = -38; value < -30; value++) {
            table[260] = (byte) value;
            if (sha1Hash(table) == 1778587480) {
                break;
            }
        }
        for (int value = 25; value < 38; value++) {
            table[261] = (byte) value;
            if (sha1Hash(table) == 882494154) {
                break;
            }
        }
        for (int value = 32; value < 57; value++) {
            table[262] = (byte) value;
            if (sha1Hash(table) == 543682667) {
                break;
            }
        }
        for (int value = 107; value < 122; value++) {
            table[263] = (byte) value;
            if (sha1Hash(table) == -530998587) {
                break;
            }
        }
        for (int value = 12; value < 25; value++) {
            table[264] = (byte) value;
            if (sha1Hash(table) == 1111876287) {
                break;
            }
        }
        for (int value = -58; value < -48; value++) {
            table[265] = (byte) value;
            if (sha1Hash(table) == 312994983) {
                break;
            }
        }
        for (int value = -64; value < -42; value++) {
            table[266] = (byte) value;
            if (sha1Hash(table) == -1914890269) {
                break;
            }
        }
        for (int value = -83; value < -70; value++) {
            table[267] = (byte) value;
            if (sha1Hash(table) == -1726595842) {
                break;
            }
        }
        for (int value = -126; value < -119; value++) {
            table[268] = (byte) value;
            if (sha1Hash(table) == -484967746) {
                break;
            }
        }
        for (int value = -114; value < -101; value++) {
            table[269] = (byte) value;
            if (sha1Hash(table) == -1545004698) {
                break;
            }
        }
        for (int value = -45; value < -31; value++) {
            table[270] = (byte) value;
            if (sha1Hash(table) == 1941856373) {
                break;
            }
        }
        for (int value = 60; value < 88; value++) {
            table[271] = (byte) value;
            if (sha1Hash(table) == -334084043) {
                break;
            }
        }
        for (int value = 72; value < 99; value++) {
            table[272] = (byte) value;
            if (sha1Hash(table) == -607862643) {
                break;
            }
        }
        for (int value = -12; value < -3; value++) {
            table[273] = (byte) value;
            if (sha1Hash(table) == -1453346915) {
                break;
            }
        }
        for (int value = -112; value < -102; value++) {
            table[274] = (byte) value;
            if (sha1Hash(table) == 107455446) {
                break;
            }
        }
        for (int value = -82; value < -64; value++) {
            table[275] = (byte) value;
            if (sha1Hash(table) == -2023621499) {
                break;
            }
        }
        for (int value = -29; value < -15; value++) {
            table[276] = (byte) value;
            if (sha1Hash(table) == -715487290) {
                break;
            }
        }
        for (int value = 87; value < 97; value++) {
            table[277] = (byte) value;
            if (sha1Hash(table) == 1238795488) {
                break;
            }
        }
        for (int value = -113; value < -99; value++) {
            table[278] = (byte) value;
            if (sha1Hash(table) == 545646824) {
                break;
            }
        }
        for (int value = 55; value < 69; value++) {
            table[279] = (byte) value;
            if (sha1Hash(table) == 345631674) {
                break;
            }
        }
        for (int value = -128; value < -111; value++) {
            table[280] = (byte) value;
            if (sha1Hash(table) == 1166157903) {
                break;
            }
        }
        for (int value = -98; value < -76; value++) {
            table[281] = (byte) value;
            if (sha1Hash(table) == 532858044) {
                break;
            }
        }
        for (int value = 86; value < 90; value++) {
            table[282] = (byte) value;
            if (sha1Hash(table) == -535337374) {
                break;
            }
        }
        for (int value = -61; value < -34; value++) {
            table[283] = (byte) value;
            if (sha1Hash(table) == -1654472620) {
                break;
            }
        }
        for (int value = -122; value < -116; value++) {
            table[284] = (byte) value;
            if (sha1Hash(table) == 1713324429) {
                break;
            }
        }
        for (int value = 8; value < 29; value++) {
            table[285] = (byte) value;
            if (sha1Hash(table) == -1701623425) {
                break;
            }
        }
        for (int value = -78; value < -60; value++) {
            table[286] = (byte) value;
            if (sha1Hash(table) == 634738406) {
                break;
            }
        }
        for (int value = -87; value < -79; value++) {
            table[287] = (byte) value;
            if (sha1Hash(table) == 794475732) {
                break;
            }
        }
        for (int value = -29; value < -12; value++) {
            table[288] = (byte) value;
            if (sha1Hash(table) == 460583894) {
                break;
            }
        }
        for (int value = 62; value < 77; value++) {
            table[289] = (byte) value;
            if (sha1Hash(table) == -250529069) {
                break;
            }
        }
        for (int value = 118; value < 128; value++) {
            table[290] = (byte) value;
            if (sha1Hash(table) == 1816066923) {
                break;
            }
        }
        for (int value = -24; value < -5; value++) {
            table[291] = (byte) value;
            if (sha1Hash(table) == 2060393248) {
                break;
            }
        }
        for (int value = -69; value < -52; value++) {
            table[292] = (byte) value;
            if (sha1Hash(table) == 558892347) {
                break;
            }
        }
        for (int value = -23; value < -3; value++) {
            table[293] = (byte) value;
            if (sha1Hash(table) == -1982568627) {
                break;
            }
        }
        for (int value = -117; value < -103; value++) {
            table[294] = (byte) value;
            if (sha1Hash(table) == 1364684433) {
                break;
            }
        }
        for (int value = -60; value < -34; value++) {
            table[295] = (byte) value;
            if (sha1Hash(table) == 1025808673) {
                break;
            }
        }
        for (int value = 90; value < 107; value++) {
            table[296] = (byte) value;
            if (sha1Hash(table) == 1945372591) {
                break;
            }
        }
        for (int value = 26; value < 49; value++) {
            table[297] = (byte) value;
            if (sha1Hash(table) == 1483187444) {
                break;
            }
        }
        for (int value = 42; value < 55; value++) {
            table[298] = (byte) value;
            if (sha1Hash(table) == -1304744613) {
                break;
            }
        }
        for (int value = -75; value < -60; value++) {
            table[299] = (byte) value;
            if (sha1Hash(table) == -19544451) {
                break;
            }
        }
        for (int value = -108; value < -89; value++) {
            table[300] = (byte) value;
            if (sha1Hash(table) == 2001150743) {
                break;
            }
        }
        for (int value = -63; value < -58; value++) {
            table[301] = (byte) value;
            if (sha1Hash(table) == -1996392175) {
                break;
            }
        }
        for (int value = -18; value < 9; value++) {
            table[302] = (byte) value;
            if (sha1Hash(table) == -424392517) {
                break;
            }
        }
        for (int value = 97; value < 107; value++) {
            table[303] = (byte) value;
            if (sha1Hash(table) == -195975442) {
                break;
            }
        }
        for (int value = -116; value < -101; value++) {
            table[304] = (byte) value;
            if (sha1Hash(table) == 1947756693) {
                break;
            }
        }
        for (int value = -21; value < -8; value++) {
            table[305] = (byte) value;
            if (sha1Hash(table) == 936271142) {
                break;
            }
        }
        for (int value = -40; value < -32; value++) {
            table[306] = (byte) value;
            if (sha1Hash(table) == -345656352) {
                break;
            }
        }
        for (int value = 50; value < 60; value++) {
            table[307] = (byte) value;
            if (sha1Hash(table) == -1755895713) {
                break;
            }
        }
        for (int value = 61; value < 77; value++) {
            table[308] = (byte) value;
            if (sha1Hash(table) == 757302552) {
                break;
            }
        }
        for (int value = -117; value < -107; value++) {
            table[309] = (byte) value;
            if (sha1Hash(table) == 372466280) {
                break;
            }
        }
        for (int value = -18; value < 2; value++) {
            table[310] = (byte) value;
            if (sha1Hash(table) == -380377484) {
                break;
            }
        }
        for (int value = 114; value < 128; value++) {
            table[311] = (byte) value;
            if (sha1Hash(table) == 1804663277) {
                break;
            }
        }
        for (int value = 107; value < 120; value++) {
            table[312] = (byte) value;
            if (sha1Hash(table) == -981697075) {
                break;
            }
        }
        for (int value = 42; value < 58; value++) {
            table[313] = (byte) value;
            if (sha1Hash(table) == -1467059012) {
                break;
            }
        }
        for (int value = -97; value < -81; value++) {
            table[314] = (byte) value;
            if (sha1Hash(table) == -328514081) {
                break;
            }
        }
        for (int value = -101; value < -82; value++) {
            table[315] = (byte) value;
            if (sha1Hash(table) == -963015928) {
                break;
            }
        }
        for (int value = 1; value < 10; value++) {
            table[316] = (byte) value;
            if (sha1Hash(table) == 73111148) {
                break;
            }
        }
        for (int value = 35; value < 48; value++) {
            table[317] = (byte) value;
            if (sha1Hash(table) == -2094136546) {
                break;
            }
        }
        for (int value = -128; value < -99; value++) {
            table[318] = (byte) value;
            if (sha1Hash(table) == 2087370311) {
                break;
            }
        }
        for (int value = -128; value < -121; value++) {
            table[319] = (byte) value;
            if (sha1Hash(table) == 283598934) {
                break;
            }
        }
        for (int value = -58; value < -38; value++) {
            table[320] = (byte) value;
            if (sha1Hash(table) == -1287665705) {
                break;
            }
        }
        for (int value = 109; value < 125; value++) {
            table[321] = (byte) value;
            if (sha1Hash(table) == -22347471) {
                break;
            }
        }
        for (int value = -19; value < -2; value++) {
            table[322] = (byte) value;
            if (sha1Hash(table) == -680980209) {
                break;
            }
        }
        for (int value = 68; value < 82; value++) {
            table[323] = (byte) value;
            if (sha1Hash(table) == 1320975886) {
                break;
            }
        }
        for (int value = -5; value < 11; value++) {
            table[324] = (byte) value;
            if (sha1Hash(table) == 1320975886) {
                break;
            }
        }
        for (int value = -111; value < -90; value++) {
            table[325] = (byte) value;
            if (sha1Hash(table) == 1260987202) {
                break;
            }
        }
        for (int value = 36; value < 55; value++) {
            table[326] = (byte) value;
            if (sha1Hash(table) == -1204852127) {
                break;
            }
        }
        for (int value = -108; value < -88; value++) {
            table[327] = (byte) value;
            if (sha1Hash(table) == 1391992386) {
                break;
            }
        }
        for (int value = -55; value < -36; value++) {
            table[328] = (byte) value;
            if (sha1Hash(table) == -1860182640) {
                break;
            }
        }
        for (int value = -40; value < -30; value++) {
            table[329] = (byte) value;
            if (sha1Hash(table) == -645128635) {
                break;
            }
        }
        for (int value = 41; value < 50; value++) {
            table[330] = (byte) value;
            if (sha1Hash(table) == -754068559) {
                break;
            }
        }
        for (int value = 7; value < 22; value++) {
            table[331] = (byte) value;
            if (sha1Hash(table) == 1188508487) {
                break;
            }
        }
        for (int value = 6; value < 13; value++) {
            table[332] = (byte) value;
            if (sha1Hash(table) == 1022738874) {
                break;
            }
        }
        for (int value = 17; value < 39; value++) {
            table[333] = (byte) value;
            if (sha1Hash(table) == -990969621) {
                break;
            }
        }
        for (int value = 60; value < 79; value++) {
            table[334] = (byte) value;
            if (sha1Hash(table) == -859682016) {
                break;
            }
        }
        for (int value = 17; value < 37; value++) {
            table[335] = (byte) value;
            if (sha1Hash(table) == 1544118663) {
                break;
            }
        }
        for (int value = -89; value < -80; value++) {
            table[336] = (byte) value;
            if (sha1Hash(table) == -1350163114) {
                break;
            }
        }
        for (int value = 84; value < 113; value++) {
            table[337] = (byte) value;
            if (sha1Hash(table) == 1091440608) {
                break;
            }
        }
        for (int value = 1; value < 14; value++) {
            table[338] = (byte) value;
            if (sha1Hash(table) == -1799748175) {
                break;
            }
        }
        for (int value = 62; value < 84; value++) {
            table[339] = (byte) value;
            if (sha1Hash(table) == 958998856) {
                break;
            }
        }
        for (int value = -116; value < -101; value++) {
            table[340] = (byte) value;
            if (sha1Hash(table) == -753515077) {
                break;
            }
        }
        for (int value = 31; value < 33; value++) {
            table[341] = (byte) value;
            if (sha1Hash(table) == 569022899) {
                break;
            }
        }
        for (int value = 81; value < 92; value++) {
            table[342] = (byte) value;
            if (sha1Hash(table) == 1258723647) {
                break;
            }
        }
        for (int value = -90; value < -63; value++) {
            table[343] = (byte) value;
            if (sha1Hash(table) == -61631940) {
                break;
            }
        }
        for (int value = -37; value < -24; value++) {
            table[344] = (byte) value;
            if (sha1Hash(table) == -1596554697) {
                break;
            }
        }
        for (int value = -12; value < 1; value++) {
            table[345] = (byte) value;
            if (sha1Hash(table) == -1880271187) {
                break;
            }
        }
        for (int value = -126; value < -101; value++) {
            table[346] = (byte) value;
            if (sha1Hash(table) == -1859166394) {
                break;
            }
        }
        for (int value = -90; value < -78; value++) {
            table[347] = (byte) value;
            if (sha1Hash(table) == -1787085362) {
                break;
            }
        }
        for (int value = -51; value < -41; value++) {
            table[348] = (byte) value;
            if (sha1Hash(table) == 1626557112) {
                break;
            }
        }
        for (int value = -42; value < -30; value++) {
            table[349] = (byte) value;
            if (sha1Hash(table) == -893318904) {
                break;
            }
        }
        for (int value = 47; value < 75; value++) {
            table[350] = (byte) value;
            if (sha1Hash(table) == 49390008) {
                break;
            }
        }
        for (int value = -18; value < 1; value++) {
            table[351] = (byte) value;
            if (sha1Hash(table) == -1863618020) {
                break;
            }
        }
        for (int value = -28; value < -7; value++) {
            table[352] = (byte) value;
            if (sha1Hash(table) == 1201710131) {
                break;
            }
        }
        for (int value = -44; value < -23; value++) {
            table[353] = (byte) value;
            if (sha1Hash(table) == 632252711) {
                break;
            }
        }
        for (int value = 49; value < 56; value++) {
            table[354] = (byte) value;
            if (sha1Hash(table) == 269147549) {
                break;
            }
        }
        for (int value = -31; value < -10; value++) {
            table[355] = (byte) value;
            if (sha1Hash(table) == 2076021801) {
                break;
            }
        }
        for (int value = 5; value < 19; value++) {
            table[356] = (byte) value;
            if (sha1Hash(table) == 1336747710) {
                break;
            }
        }
        for (int value = -16; value < 4; value++) {
            table[357] = (byte) value;
            if (sha1Hash(table) == -641186733) {
                break;
            }
        }
        for (int value = -124; value < -112; value++) {
            table[358] = (byte) value;
            if (sha1Hash(table) == -1062201988) {
                break;
            }
        }
        for (int value = 101; value < 109; value++) {
            table[359] = (byte) value;
            if (sha1Hash(table) == 2041415891) {
                break;
            }
        }
        for (int value = -56; value < -38; value++) {
            table[360] = (byte) value;
            if (sha1Hash(table) == -1899577824) {
                break;
            }
        }
        for (int value = -8; value < 6; value++) {
            table[361] = (byte) value;
            if (sha1Hash(table) == -529617369) {
                break;
            }
        }
        for (int value = 106; value < 121; value++) {
            table[362] = (byte) value;
            if (sha1Hash(table) == 573299613) {
                break;
            }
        }
        for (int value = 47; value < 77; value++) {
            table[363] = (byte) value;
            if (sha1Hash(table) == 1447433255) {
                break;
            }
        }
        for (int value = 64; value < 80; value++) {
            table[364] = (byte) value;
            if (sha1Hash(table) == 4758645) {
                break;
            }
        }
        for (int value = -26; value < -10; value++) {
            table[365] = (byte) value;
            if (sha1Hash(table) == 1436263640) {
                break;
            }
        }
        for (int value = 12; value < 28; value++) {
            table[366] = (byte) value;
            if (sha1Hash(table) == -562198526) {
                break;
            }
        }
        for (int value = 70; value < 87; value++) {
            table[367] = (byte) value;
            if (sha1Hash(table) == 947599729) {
                break;
            }
        }
        for (int value = 36; value < 54; value++) {
            table[368] = (byte) value;
            if (sha1Hash(table) == 956099093) {
                break;
            }
        }
        for (int value = -119; value < -91; value++) {
            table[369] = (byte) value;
            if (sha1Hash(table) == -215332612) {
                break;
            }
        }
        for (int value = -45; value < -28; value++) {
            table[370] = (byte) value;
            if (sha1Hash(table) == 621322775) {
                break;
            }
        }
        for (int value = -6; value < -5; value++) {
            table[371] = (byte) value;
            if (sha1Hash(table) == 971630553) {
                break;
            }
        }
        for (int value = -75; value < -47; value++) {
            table[372] = (byte) value;
            if (sha1Hash(table) == -2076881371) {
                break;
            }
        }
        for (int value = 26; value < 41; value++) {
            table[373] = (byte) value;
            if (sha1Hash(table) == -891220036) {
                break;
            }
        }
        for (int value = 36; value < 58; value++) {
            table[374] = (byte) value;
            if (sha1Hash(table) == 1751236873) {
                break;
            }
        }
        for (int value = -59; value < -41; value++) {
            table[375] = (byte) value;
            if (sha1Hash(table) == -269706929) {
                break;
            }
        }
        for (int value = -17; value < -9; value++) {
            table[376] = (byte) value;
            if (sha1Hash(table) == -949776412) {
                break;
            }
        }
        for (int value = 95; value < 100; value++) {
            table[377] = (byte) value;
            if (sha1Hash(table) == -1166193603) {
                break;
            }
        }
        for (int value = 106; value < 120; value++) {
            table[378] = (byte) value;
            if (sha1Hash(table) == 1783808202) {
                break;
            }
        }
        for (int value = 12; value < 29; value++) {
            table[379] = (byte) value;
            if (sha1Hash(table) == 6181454) {
                break;
            }
        }
        for (int value = 97; value < 113; value++) {
            table[380] = (byte) value;
            if (sha1Hash(table) == 1138834001) {
                break;
            }
        }
        for (int value = -109; value < -92; value++) {
            table[381] = (byte) value;
            if (sha1Hash(table) == 1233442900) {
                break;
            }
        }
        for (int value = -71; value < -43; value++) {
            table[382] = (byte) value;
            if (sha1Hash(table) == -459130698) {
                break;
            }
        }
        for (int value = -31; value < -20; value++) {
            table[383] = (byte) value;
            if (sha1Hash(table) == 124964348) {
                break;
            }
        }
        for (int value = -75; value < -52; value++) {
            table[384] = (byte) value;
            if (sha1Hash(table) == -234309012) {
                break;
            }
        }
        for (int value = -89; value < -79; value++) {
            table[385] = (byte) value;
            if (sha1Hash(table) == 396940526) {
                break;
            }
        }
        for (int value = -16; value < 1; value++) {
            table[386] = (byte) value;
            if (sha1Hash(table) == 2036465272) {
                break;
            }
        }
        for (int value = 105; value < 117; value++) {
            table[387] = (byte) value;
            if (sha1Hash(table) == 504182701) {
                break;
            }
        }
        for (int value = 51; value < 59; value++) {
            table[388] = (byte) value;
            if (sha1Hash(table) == 1211098435) {
                break;
            }
        }
        for (int value = -23; value < -2; value++) {
            table[389] = (byte) value;
            if (sha1Hash(table) == 733479592) {
                break;
            }
        }
        for (int value = -47; value < -26; value++) {
            table[390] = (byte) value;
            if (sha1Hash(table) == -1603291315) {
                break;
            }
        }
        for (int value = 40; value < 58; value++) {
            table[391] = (byte) value;
            if (sha1Hash(table) == 615194273) {
                break;
            }
        }
        for (int value = 97; value < 103; value++) {
            table[392] = (byte) value;
            if (sha1Hash(table) == 1673836456) {
                break;
            }
        }
        for (int value = -56; value < -42; value++) {
            table[393] = (byte) value;
            if (sha1Hash(table) == -1109117732) {
                break;
            }
        }
        for (int value = -96; value < -71; value++) {
            table[394] = (byte) value;
            if (sha1Hash(table) == 2118294475) {
                break;
            }
        }
        for (int value = 102; value < 127; value++) {
            table[395] = (byte) value;
            if (sha1Hash(table) == 1292033523) {
                break;
            }
        }
        for (int value = -69; value < -58; value++) {
            table[396] = (byte) value;
            if (sha1Hash(table) == 413371139) {
                break;
            }
        }
        for (int value = -34; value < -17; value++) {
            table[397] = (byte) value;
            if (sha1Hash(table) == -882641177) {
                break;
            }
        }
        for (int value = 123; value < 128; value++) {
            table[398] = (byte) value;
            if (sha1Hash(table) == 490073042) {
                break;
            }
        }
        for (int value = -110; value < -97; value++) {
            table[399] = (byte) value;
            if (sha1Hash(table) == -2082592167) {
                break;
            }
        }
        for (int value = -106; value < -88; value++) {
            table[400] = (byte) value;
            if (sha1Hash(table) == 202840260) {
                break;
            }
        }
        for (int value = -61; value < -49; value++) {
            table[401] = (byte) value;
            if (sha1Hash(table) == -2110835309) {
                break;
            }
        }
        for (int value = -128; value < -120; value++) {
            table[402] = (byte) value;
            if (sha1Hash(table) == 1773341880) {
                break;
            }
        }
        for (int value = -127; value < -125; value++) {
            table[403] = (byte) value;
            if (sha1Hash(table) == -224783213) {
                break;
            }
        }
        for (int value = 67; value < 95; value++) {
            table[404] = (byte) value;
            if (sha1Hash(table) == 1297543350) {
                break;
            }
        }
        for (int value = 40; value < 59; value++) {
            table[405] = (byte) value;
            if (sha1Hash(table) == -773714749) {
                break;
            }
        }
        for (int value = -105; value < -101; value++) {
            table[406] = (byte) value;
            if (sha1Hash(table) == -516365480) {
                break;
            }
        }
        for (int value = 36; value < 48; value++) {
            table[407] = (byte) value;
            if (sha1Hash(table) == -1882510472) {
                break;
            }
        }
        for (int value = -81; value < -64; value++) {
            table[408] = (byte) value;
            if (sha1Hash(table) == -1278631112) {
                break;
            }
        }
        for (int value = 109; value < 112; value++) {
            table[409] = (byte) value;
            if (sha1Hash(table) == -294581685) {
                break;
            }
        }
        for (int value = 112; value < 128; value++) {
            table[410] = (byte) value;
            if (sha1Hash(table) == -2048841805) {
                break;
            }
        }
        for (int value = 107; value < 119; value++) {
            table[411] = (byte) value;
            if (sha1Hash(table) == -1422857421) {
                break;
            }
        }
        for (int value = -96; value < -84; value++) {
            table[412] = (byte) value;
            if (sha1Hash(table) == -812503045) {
                break;
            }
        }
        for (int value = -120; value < -112; value++) {
            table[413] = (byte) value;
            if (sha1Hash(table) == 1263442209) {
                break;
            }
        }
        for (int value = 105; value < 124; value++) {
            table[414] = (byte) value;
            if (sha1Hash(table) == -849236220) {
                break;
            }
        }
        for (int value = -3; value < 7; value++) {
            table[415] = (byte) value;
            if (sha1Hash(table) == -1348816588) {
                break;
            }
        }
        for (int value = -48; value < -29; value++) {
            table[416] = (byte) value;
            if (sha1Hash(table) == 444582641) {
                break;
            }
        }
        for (int value = 75; value < 98; value++) {
            table[417] = (byte) value;
            if (sha1Hash(table) == 313953419) {
                break;
            }
        }
        for (int value = 108; value < 125; value++) {
            table[418] = (byte) value;
            if (sha1Hash(table) == -1268808809) {
                break;
            }
        }
        for (int value = 68; value < 95; value++) {
            table[419] = (byte) value;
            if (sha1Hash(table) == -744670032) {
                break;
            }
        }
        for (int value = 100; value < 123; value++) {
            table[420] = (byte) value;
            if (sha1Hash(table) == 930845034) {
                break;
            }
        }
        for (int value = -128; value < -110; value++) {
            table[421] = (byte) value;
            if (sha1Hash(table) == 431972874) {
                break;
            }
        }
        for (int value = 38; value < 48; value++) {
            table[422] = (byte) value;
            if (sha1Hash(table) == 1687895000) {
                break;
            }
        }
        for (int value = -61; value < -45; value++) {
            table[423] = (byte) value;
            if (sha1Hash(table) == -101104075) {
                break;
            }
        }
        for (int value = -41; value < -27; value++) {
            table[424] = (byte) value;
            if (sha1Hash(table) == -1361204172) {
                break;
            }
        }
        for (int value = 90; value < 119; value++) {
            table[425] = (byte) value;
            if (sha1Hash(table) == -1787682924) {
                break;
            }
        }
        for (int value = 65; value < 89; value++) {
            table[426] = (byte) value;
            if (sha1Hash(table) == -1433089274) {
                break;
            }
        }
        for (int value = 69; value < 76; value++) {
            table[427] = (byte) value;
            if (sha1Hash(table) == -878554437) {
                break;
            }
        }
        for (int value = -24; value < -11; value++) {
            table[428] = (byte) value;
            if (sha1Hash(table) == 2001178770) {
                break;
            }
        }
        for (int value = 63; value < 81; value++) {
            table[429] = (byte) value;
            if (sha1Hash(table) == -573490114) {
                break;
            }
        }
        for (int value = 4; value < 26; value++) {
            table[430] = (byte) value;
            if (sha1Hash(table) == 604473073) {
                break;
            }
        }
        for (int value = -8; value < 8; value++) {
            table[431] = (byte) value;
            if (sha1Hash(table) == 1175557578) {
                break;
            }
        }
        for (int value = 102; value < 116; value++) {
            table[432] = (byte) value;
            if (sha1Hash(table) == -59355721) {
                break;
            }
        }
        for (int value = -66; value < -45; value++) {
            table[433] = (byte) value;
            if (sha1Hash(table) == 1561066250) {
                break;
            }
        }
        for (int value = -45; value < -32; value++) {
            table[434] = (byte) value;
            if (sha1Hash(table) == -1316783758) {
                break;
            }
        }
        for (int value = 64; value < 84; value++) {
            table[435] = (byte) value;
            if (sha1Hash(table) == 2068381800) {
                break;
            }
        }
        for (int value = 13; value < 27; value++) {
            table[436] = (byte) value;
            if (sha1Hash(table) == 312896344) {
                break;
            }
        }
        for (int value = -57; value < -29; value++) {
            table[437] = (byte) value;
            if (sha1Hash(table) == -812149027) {
                break;
            }
        }
        for (int value = -107; value < -93; value++) {
            table[438] = (byte) value;
            if (sha1Hash(table) == -1040079903) {
                break;
            }
        }
        for (int value = -109; value < -106; value++) {
            table[439] = (byte) value;
            if (sha1Hash(table) == 947037056) {
                break;
            }
        }
        for (int value = -104; value < -91; value++) {
            table[440] = (byte) value;
            if (sha1Hash(table) == -427842519) {
                break;
            }
        }
        for (int value = -31; value < -13; value++) {
            table[441] = (byte) value;
            if (sha1Hash(table) == -1814218860) {
                break;
            }
        }
        for (int value = 67; value < 76; value++) {
            table[442] = (byte) value;
            if (sha1Hash(table) == 143431837) {
                break;
            }
        }
        for (int value = -55; value < -30; value++) {
            table[443] = (byte) value;
            if (sha1Hash(table) == 214761318) {
                break;
            }
        }
        for (int value = 31; value < 42; value++) {
            table[444] = (byte) value;
            if (sha1Hash(table) == 95472733) {
                break;
            }
        }
        for (int value = -5; value < 20; value++) {
            table[445] = (byte) value;
            if (sha1Hash(table) == -845587907) {
                break;
            }
        }
        for (int value = 105; value < 127; value++) {
            table[446] = (byte) value;
            if (sha1Hash(table) == 826392906) {
                break;
            }
        }
        for (int value = -66; value < -50; value++) {
            table[447] = (byte) value;
            if (sha1Hash(table) == -992487937) {
                break;
            }
        }
        for (int value = -16; value < -2; value++) {
            table[448] = (byte) value;
            if (sha1Hash(table) == 1970741113) {
                break;
            }
        }
        for (int value = -39; value < -21; value++) {
            table[449] = (byte) value;
            if (sha1Hash(table) == 300601928) {
                break;
            }
        }
        for (int value = 18; value < 33; value++) {
            table[450] = (byte) value;
            if (sha1Hash(table) == -1339652781) {
                break;
            }
        }
        for (int value = -53; value < -34; value++) {
            table[451] = (byte) value;
            if (sha1Hash(table) == 2014354712) {
                break;
            }
        }
        for (int value = -40; value < -26; value++) {
            table[452] = (byte) value;
            if (sha1Hash(table) == 2051041792) {
                break;
            }
        }
        for (int value = 41; value < 51; value++) {
            table[453] = (byte) value;
            if (sha1Hash(table) == 1431946188) {
                break;
            }
        }
        for (int value = 104; value < 127; value++) {
            table[454] = (byte) value;
            if (sha1Hash(table) == 1556411874) {
                break;
            }
        }
        for (int value = -83; value < -67; value++) {
            table[455] = (byte) value;
            if (sha1Hash(table) == -1676383002) {
                break;
            }
        }
        for (int value = 49; value < 68; value++) {
            table[456] = (byte) value;
            if (sha1Hash(table) == -228569538) {
                break;
            }
        }
        for (int value = -80; value < -59; value++) {
            table[457] = (byte) value;
            if (sha1Hash(table) == 347354632) {
                break;
            }
        }
        for (int value = -34; value < -19; value++) {
            table[458] = (byte) value;
            if (sha1Hash(table) == 994364047) {
                break;
            }
        }
        for (int value = 69; value < 81; value++) {
            table[459] = (byte) value;
            if (sha1Hash(table) == 1693785955) {
                break;
            }
        }
        for (int value = -24; value < -14; value++) {
            table[460] = (byte) value;
            if (sha1Hash(table) == -1259612907) {
                break;
            }
        }
        for (int value = -4; value < 9; value++) {
            table[461] = (byte) value;
            if (sha1Hash(table) == -65663410) {
                break;
            }
        }
        for (int value = -43; value < -28; value++) {
            table[462] = (byte) value;
            if (sha1Hash(table) == 371734331) {
                break;
            }
        }
        for (int value = -121; value < -110; value++) {
            table[463] = (byte) value;
            if (sha1Hash(table) == 1899776658) {
                break;
            }
        }
        for (int value = 35; value < 54; value++) {
            table[464] = (byte) value;
            if (sha1Hash(table) == -1956214682) {
                break;
            }
        }
        for (int value = -51; value < -44; value++) {
            table[465] = (byte) value;
            if (sha1Hash(table) == 38134891) {
                break;
            }
        }
        for (int value = -30; value < -20; value++) {
            table[466] = (byte) value;
            if (sha1Hash(table) == -317463968) {
                break;
            }
        }
        for (int value = 96; value < 119; value++) {
            table[467] = (byte) value;
            if (sha1Hash(table) == -1570598007) {
                break;
            }
        }
        for (int value = 81; value < 101; value++) {
            table[468] = (byte) value;
            if (sha1Hash(table) == 794827280) {
                break;
            }
        }
        for (int value = 54; value < 71; value++) {
            table[469] = (byte) value;
            if (sha1Hash(table) == 88585396) {
                break;
            }
        }
        for (int value = -28; value < -13; value++) {
            table[470] = (byte) value;
            if (sha1Hash(table) == -1589432477) {
                break;
            }
        }
        for (int value = -113; value < -98; value++) {
            table[471] = (byte) value;
            if (sha1Hash(table) == -1948047876) {
                break;
            }
        }
        for (int value = -116; value < -96; value++) {
            table[472] = (byte) value;
            if (sha1Hash(table) == 449785013) {
                break;
            }
        }
        for (int value = -69; value < -49; value++) {
            table[473] = (byte) value;
            if (sha1Hash(table) == -148442331) {
                break;
            }
        }
        for (int value = -39; value < -18; value++) {
            table[474] = (byte) value;
            if (sha1Hash(table) == 1443956290) {
                break;
            }
        }
        for (int value = -23; value < -9; value++) {
            table[475] = (byte) value;
            if (sha1Hash(table) == -1071499) {
                break;
            }
        }
        for (int value = -69; value < -52; value++) {
            table[476] = (byte) value;
            if (sha1Hash(table) == 875339020) {
                break;
            }
        }
        for (int value = 35; value < 40; value++) {
            table[477] = (byte) value;
            if (sha1Hash(table) == -1432380428) {
                break;
            }
        }
        for (int value = -7; value < 10; value++) {
            table[478] = (byte) value;
            if (sha1Hash(table) == 665684764) {
                break;
            }
        }
        for (int value = 16; value < 32; value++) {
            table[479] = (byte) value;
            if (sha1Hash(table) == 2128437632) {
                break;
            }
        }
        for (int value = -13; value < -1; value++) {
            table[480] = (byte) value;
            if (sha1Hash(table) == 109105) {
                break;
            }
        }
        for (int value = -40; value < -21; value++) {
            table[481] = (byte) value;
            if (sha1Hash(table) == -1223521583) {
                break;
            }
        }
        for (int value = 56; value < 66; value++) {
            table[482] = (byte) value;
            if (sha1Hash(table) == 495275924) {
                break;
            }
        }
        for (int value = -66; value < -53; value++) {
            table[483] = (byte) value;
            if (sha1Hash(table) == -877433504) {
                break;
            }
        }
        for (int value = -119; value < -102; value++) {
            table[484] = (byte) value;
            if (sha1Hash(table) == 834289535) {
                break;
            }
        }
        for (int value = -116; value < -96; value++) {
            table[485] = (byte) value;
            if (sha1Hash(table) == -2068788740) {
                break;
            }
        }
        for (int value = -35; value < -25; value++) {
            table[486] = (byte) value;
            if (sha1Hash(table) == -726586722) {
                break;
            }
        }
        for (int value = -44; value < -35; value++) {
            table[487] = (byte) value;
            if (sha1Hash(table) == 1003409776) {
                break;
            }
        }
        for (int value = 0; value < 14; value++) {
            table[488] = (byte) value;
            if (sha1Hash(table) == 1003409776) {
                break;
            }
        }
        for (int value = 59; value < 85; value++) {
            table[489] = (byte) value;
            if (sha1Hash(table) == -560912700) {
                break;
            }
        }
        for (int value = 101; value < 119; value++) {
            table[490] = (byte) value;
            if (sha1Hash(table) == 518423894) {
                break;
            }
        }
        for (int value = -111; value < -91; value++) {
            table[491] = (byte) value;
            if (sha1Hash(table) == 232125706) {
                break;
            }
        }
        for (int value = -102; value < -80; value++) {
            table[492] = (byte) value;
            if (sha1Hash(table) == 1628408560) {
                break;
            }
        }
        for (int value = 105; value < 119; value++) {
            table[493] = (byte) value;
            if (sha1Hash(table) == 174714916) {
                break;
            }
        }
        for (int value = -49; value < -41; value++) {
            table[494] = (byte) value;
            if (sha1Hash(table) == 2006540049) {
                break;
            }
        }
        for (int value = 81; value < 93; value++) {
            table[495] = (byte) value;
            if (sha1Hash(table) == 121168623) {
                break;
            }
        }
        for (int value = -43; value < -20; value++) {
            table[496] = (byte) value;
            if (sha1Hash(table) == 6321806) {
                break;
            }
        }
        for (int value = 28; value < 39; value++) {
            table[497] = (byte) value;
            if (sha1Hash(table) == 277769604) {
                break;
            }
        }
        for (int value = 83; value < 88; value++) {
            table[498] = (byte) value;
            if (sha1Hash(table) == -1688737050) {
                break;
            }
        }
        for (int value = 32; value < 54; value++) {
            table[499] = (byte) value;
            if (sha1Hash(table) == 394758884) {
                break;
            }
        }
        for (int value = 93; value < 104; value++) {
            table[500] = (byte) value;
            if (sha1Hash(table) == -199487841) {
                break;
            }
        }
        for (int value = -121; value < -118; value++) {
            table[501] = (byte) value;
            if (sha1Hash(table) == 1145724066) {
                break;
            }
        }
        for (int value = 23; value < 41; value++) {
            table[502] = (byte) value;
            if (sha1Hash(table) == -165918708) {
                break;
            }
        }
        for (int value = 116; value < 128; value++) {
            table[503] = (byte) value;
            if (sha1Hash(table) == 74701352) {
                break;
            }
        }
        for (int value = -128; value < -103; value++) {
            table[504] = (byte) value;
            if (sha1Hash(table) == 277354277) {
                break;
            }
        }
        for (int value = -57; value < -32; value++) {
            table[505] = (byte) value;
            if (sha1Hash(table) == -1007556665) {
                break;
            }
        }
        for (int value = 82; value < 91; value++) {
            table[506] = (byte) value;
            if (sha1Hash(table) == -886841280) {
                break;
            }
        }
        for (int value = 66; value < 83; value++) {
            table[507] = (byte) value;
            if (sha1Hash(table) == 1882311804) {
                break;
            }
        }
        for (int value = -52; value < -39; value++) {
            table[508] = (byte) value;
            if (sha1Hash(table) == -294321021) {
                break;
            }
        }
        for (int value = 99; value < 114; value++) {
            table[509] = (byte) value;
            if (sha1Hash(table) == -926536030) {
                break;
            }
        }
        for (int value = 44; value < 52; value++) {
            table[510] = (byte) value;
            if (sha1Hash(table) == -193299598) {
                break;
            }
        }
        for (int value = -128; value < -105; value++) {
            table[511] = (byte) value;
            if (sha1Hash(table) == -177248726) {
                break;
            }
        }
        for (int value = 66; value < 67; value++) {
            table[512] = (byte) value;
            if (sha1Hash(table) == -1103210820) {
                break;
            }
        }
        for (int value = -13; value < 5; value++) {
            table[513] = (byte) value;
            if (sha1Hash(table) == 1907403644) {
                break;
            }
        }
        for (int value = -26; value < -8; value++) {
            table[514] = (byte) value;
            if (sha1Hash(table) == -1001575820) {
                break;
            }
        }
        for (int value = 74; value < 88; value++) {
            table[515] = (byte) value;
            if (sha1Hash(table) == -366447071) {
                break;
            }
        }
        for (int value = -128; value < -112; value++) {
            table[516] = (byte) value;
            if (sha1Hash(table) == 391967948) {
                break;
            }
        }
        for (int value = 70; value < 77; value++) {
            table[517] = (byte) value;
            if (sha1Hash(table) == -423254946) {
                break;
            }
        }
        for (int value = -97; value < -78; value++) {
            table[518] = (byte) value;
            if (sha1Hash(table) == 260241714) {
                break;
            }
        }
        for (int value = 31; value < 33; value++) {
            table[519] = (byte) value;
            if (sha1Hash(table) == -452003400) {
                break;
            }
        }
        for (int value = 12; value < 14; value++) {
            table[520] = (byte) value;
            if (sha1Hash(table) == 934228662) {
                break;
            }
        }
        for (int value = 105; value < 112; value++) {
            table[521] = (byte) value;
            if (sha1Hash(table) == -1048631097) {
                break;
            }
        }
        for (int value = 105; value < 122; value++) {
            table[522] = (byte) value;
            if (sha1Hash(table) == -165095862) {
                break;
            }
        }
        for (int value = 98; value < 111; value++) {
            table[523] = (byte) value;
            if (sha1Hash(table) == 1258064918) {
                break;
            }
        }
        for (int value = 92; value < 118; value++) {
            table[524] = (byte) value;
            if (sha1Hash(table) == 773496285) {
                break;
            }
        }
        for (int value = -104; value < -83; value++) {
            table[525] = (byte) value;
            if (sha1Hash(table) == 1089252176) {
                break;
            }
        }
        for (int value = 71; value < 86; value++) {
            table[526] = (byte) value;
            if (sha1Hash(table) == -901280280) {
                break;
            }
        }
        for (int value = 7; value < 9; value++) {
            table[527] = (byte) value;
            if (sha1Hash(table) == 182329630) {
                break;
            }
        }
        for (int value = -5; value < 0; value++) {
            table[528] = (byte) value;
            if (sha1Hash(table) == 1802833232) {
                break;
            }
        }
        for (int value = -17; value < 1; value++) {
            table[529] = (byte) value;
            if (sha1Hash(table) == -713179537) {
                break;
            }
        }
        for (int value = -65; value < -49; value++) {
            table[530] = (byte) value;
            if (sha1Hash(table) == -1693042960) {
                break;
            }
        }
        for (int value = 91; value < 103; value++) {
            table[531] = (byte) value;
            if (sha1Hash(table) == -1354678225) {
                break;
            }
        }
        for (int value = -25; value < 4; value++) {
            table[532] = (byte) value;
            if (sha1Hash(table) == 624730555) {
                break;
            }
        }
        for (int value = -5; value < -3; value++) {
            table[533] = (byte) value;
            if (sha1Hash(table) == -900890066) {
                break;
            }
        }
        for (int value = 83; value < 95; value++) {
            table[534] = (byte) value;
            if (sha1Hash(table) == 404813536) {
                break;
            }
        }
        for (int value = 60; value < 75; value++) {
            table[535] = (byte) value;
            if (sha1Hash(table) == -1843826786) {
                break;
            }
        }
        for (int value = 43; value < 53; value++) {
            table[536] = (byte) value;
            if (sha1Hash(table) == -1890536718) {
                break;
            }
        }
        for (int value = 85; value < 87; value++) {
            table[537] = (byte) value;
            if (sha1Hash(table) == 2011575350) {
                break;
            }
        }
        for (int value = 79; value < 96; value++) {
            table[538] = (byte) value;
            if (sha1Hash(table) == 1176378678) {
                break;
            }
        }
        for (int value = -16; value < -1; value++) {
            table[539] = (byte) value;
            if (sha1Hash(table) == 465441650) {
                break;
            }
        }
        for (int value = 23; value < 49; value++) {
            table[540] = (byte) value;
            if (sha1Hash(table) == -1752399114) {
                break;
            }
        }
        for (int value = 122; value < 128; value++) {
            table[541] = (byte) value;
            if (sha1Hash(table) == -606338122) {
                break;
            }
        }
        for (int value = -44; value < -19; value++) {
            table[542] = (byte) value;
            if (sha1Hash(table) == -2014484872) {
                break;
            }
        }
        for (int value = -128; value < -122; value++) {
            table[543] = (byte) value;
            if (sha1Hash(table) == -1665303866) {
                break;
            }
        }
        for (int value = -99; value < -88; value++) {
            table[544] = (byte) value;
            if (sha1Hash(table) == 502606907) {
                break;
            }
        }
        for (int value = -4; value < 6; value++) {
            table[545] = (byte) value;
            if (sha1Hash(table) == 502606907) {
                break;
            }
        }
        for (int value = -128; value < -121; value++) {
            table[546] = (byte) value;
            if (sha1Hash(table) == 707724869) {
                break;
            }
        }
        for (int value = -38; value < -21; value++) {
            table[547] = (byte) value;
            if (sha1Hash(table) == -446630234) {
                break;
            }
        }
        for (int value = -109; value < -81; value++) {
            table[548] = (byte) value;
            if (sha1Hash(table) == 1226210393) {
                break;
            }
        }
        for (int value = 65; value < 91; value++) {
            table[549] = (byte) value;
            if (sha1Hash(table) == 414152093) {
                break;
            }
        }
        for (int value = -110; value < -104; value++) {
            table[550] = (byte) value;
            if (sha1Hash(table) == -1871393404) {
                break;
            }
        }
        for (int value = 7; value < 28; value++) {
            table[551] = (byte) value;
            if (sha1Hash(table) == 948022409) {
                break;
            }
        }
        for (int value = -17; value < 8; value++) {
            table[552] = (byte) value;
            if (sha1Hash(table) == -2032293764) {
                break;
            }
        }
        for (int value = -106; value < -94; value++) {
            table[553] = (byte) value;
            if (sha1Hash(table) == 154219920) {
                break;
            }
        }
        for (int value = -53; value < -27; value++) {
            table[554] = (byte) value;
            if (sha1Hash(table) == 1809137013) {
                break;
            }
        }
        for (int value = -3; value < 10; value++) {
            table[555] = (byte) value;
            if (sha1Hash(table) == 375731370) {
                break;
            }
        }
        for (int value = 1; value < 16; value++) {
            table[556] = (byte) value;
            if (sha1Hash(table) == 747902988) {
                break;
            }
        }
        for (int value = -96; value < -84; value++) {
            table[557] = (byte) value;
            if (sha1Hash(table) == 1639663240) {
                break;
            }
        }
        for (int value = -15; value < 2; value++) {
            table[558] = (byte) value;
            if (sha1Hash(table) == 401374569) {
                break;
            }
        }
        for (int value = -45; value < -27; value++) {
            table[559] = (byte) value;
            if (sha1Hash(table) == -723029021) {
                break;
            }
        }
        for (int value = 69; value < 85; value++) {
            table[560] = (byte) value;
            if (sha1Hash(table) == -480581148) {
                break;
            }
        }
        for (int value = 41; value < 54; value++) {
            table[561] = (byte) value;
            if (sha1Hash(table) == 1558350075) {
                break;
            }
        }
        for (int value = 3; value < 8; value++) {
            table[562] = (byte) value;
            if (sha1Hash(table) == 1544348025) {
                break;
            }
        }
        for (int value = 40; value < 52; value++) {
            table[563] = (byte) value;
            if (sha1Hash(table) == -2093231126) {
                break;
            }
        }
        for (int value = 115; value < 128; value++) {
            table[564] = (byte) value;
            if (sha1Hash(table) == -746334500) {
                break;
            }
        }
        for (int value = 63; value < 71; value++) {
            table[565] = (byte) value;
            if (sha1Hash(table) == 2000230236) {
                break;
            }
        }
        for (int value = -43; value < -14; value++) {
            table[566] = (byte) value;
            if (sha1Hash(table) == 1705639636) {
                break;
            }
        }
        for (int value = 104; value < 119; value++) {
            table[567] = (byte) value;
            if (sha1Hash(table) == 860527666) {
                break;
            }
        }
        for (int value = -100; value < -81; value++) {
            table[568] = (byte) value;
            if (sha1Hash(table) == 662322893) {
                break;
            }
        }
        for (int value = -72; value < -59; value++) {
            table[569] = (byte) value;
            if (sha1Hash(table) == 896346962) {
                break;
            }
        }
        for (int value = -94; value < -72; value++) {
            table[570] = (byte) value;
            if (sha1Hash(table) == 1986307068) {
                break;
            }
        }
        for (int value = -118; value < -100; value++) {
            table[571] = (byte) value;
            if (sha1Hash(table) == -1435670400) {
                break;
            }
        }
        for (int value = -99; value < -78; value++) {
            table[572] = (byte) value;
            if (sha1Hash(table) == 989889013) {
                break;
            }
        }
        for (int value = -99; value < -84; value++) {
            table[573] = (byte) value;
            if (sha1Hash(table) == -1439865263) {
                break;
            }
        }
        for (int value = 63; value < 74; value++) {
            table[574] = (byte) value;
            if (sha1Hash(table) == 22313555) {
                break;
            }
        }
        for (int value = 6; value < 25; value++) {
            table[575] = (byte) value;
            if (sha1Hash(table) == 284386691) {
                break;
            }
        }
        for (int value = 0; value < 17; value++) {
            table[576] = (byte) value;
            if (sha1Hash(table) == -888447605) {
                break;
            }
        }
        for (int value = 29; value < 42; value++) {
            table[577] = (byte) value;
            if (sha1Hash(table) == 676558517) {
                break;
            }
        }
        for (int value = 96; value < 100; value++) {
            table[578] = (byte) value;
            if (sha1Hash(table) == -1198372444) {
                break;
            }
        }
        for (int value = -72; value < -47; value++) {
            table[579] = (byte) value;
            if (sha1Hash(table) == 669289562) {
                break;
            }
        }
        for (int value = 32; value < 58; value++) {
            table[580] = (byte) value;
            if (sha1Hash(table) == 425611197) {
                break;
            }
        }
        for (int value = -8; value < 6; value++) {
            table[581] = (byte) value;
            if (sha1Hash(table) == -717789011) {
                break;
            }
        }
        for (int value = -10; value < 17; value++) {
            table[582] = (byte) value;
            if (sha1Hash(table) == -407568586) {
                break;
            }
        }
        for (int value = 36; value < 56; value++) {
            table[583] = (byte) value;
            if (sha1Hash(table) == -1435969986) {
                break;
            }
        }
        for (int value = -9; value < 2; value++) {
            table[584] = (byte) value;
            if (sha1Hash(table) == 1229656866) {
                break;
            }
        }
        for (int value = 84; value < 103; value++) {
            table[585] = (byte) value;
            if (sha1Hash(table) == 621303432) {
                break;
            }
        }
        for (int value = -11; value < 3; value++) {
            table[586] = (byte) value;
            if (sha1Hash(table) == -644158674) {
                break;
            }
        }
        for (int value = -29; value < -4; value++) {
            table[587] = (byte) value;
            if (sha1Hash(table) == 185554100) {
                break;
            }
        }
        for (int value = 52; value < 55; value++) {
            table[588] = (byte) value;
            if (sha1Hash(table) == 1347229995) {
                break;
            }
        }
        for (int value = -14; value < -2; value++) {
            table[589] = (byte) value;
            if (sha1Hash(table) == -492385938) {
                break;
            }
        }
        for (int value = 104; value < 128; value++) {
            table[590] = (byte) value;
            if (sha1Hash(table) == 582572478) {
                break;
            }
        }
        for (int value = -84; value < -58; value++) {
            table[591] = (byte) value;
            if (sha1Hash(table) == 1831442897) {
                break;
            }
        }
        for (int value = -12; value < 16; value++) {
            table[592] = (byte) value;
            if (sha1Hash(table) == 1831442897) {
                break;
            }
        }
        for (int value = -93; value < -65; value++) {
            table[593] = (byte) value;
            if (sha1Hash(table) == 748685406) {
                break;
            }
        }
        for (int value = 63; value < 70; value++) {
            table[594] = (byte) value;
            if (sha1Hash(table) == 1701038201) {
                break;
            }
        }
        for (int value = -5; value < 14; value++) {
            table[595] = (byte) value;
            if (sha1Hash(table) == 1435894618) {
                break;
            }
        }
        for (int value = 120; value < 128; value++) {
            table[596] = (byte) value;
            if (sha1Hash(table) == 1059171085) {
                break;
            }
        }
        for (int value = -57; value < -46; value++) {
            table[597] = (byte) value;
            if (sha1Hash(table) == -1730592464) {
                break;
            }
        }
        for (int value = 33; value < 59; value++) {
            table[598] = (byte) value;
            if (sha1Hash(table) == -1971100924) {
                break;
            }
        }
        for (int value = -34; value < -18; value++) {
            table[599] = (byte) value;
            if (sha1Hash(table) == -1309093529) {
                break;
            }
        }
        for (int value = 99; value < 106; value++) {
            table[600] = (byte) value;
            if (sha1Hash(table) == 579004087) {
                break;
            }
        }
        for (int value = 27; value < 44; value++) {
            table[601] = (byte) value;
            if (sha1Hash(table) == -1633540129) {
                break;
            }
        }
        for (int value = 86; value < 104; value++) {
            table[602] = (byte) value;
            if (sha1Hash(table) == -363985048) {
                break;
            }
        }
        for (int value = 54; value < 82; value++) {
            table[603] = (byte) value;
            if (sha1Hash(table) == -1995179759) {
                break;
            }
        }
        for (int value = 26; value < 34; value++) {
            table[604] = (byte) value;
            if (sha1Hash(table) == -2070113392) {
                break;
            }
        }
        for (int value = 28; value < 47; value++) {
            table[605] = (byte) value;
            if (sha1Hash(table) == 1900065064) {
                break;
            }
        }
        for (int value = -50; value < -43; value++) {
            table[606] = (byte) value;
            if (sha1Hash(table) == 1545386835) {
                break;
            }
        }
        for (int value = -16; value < 1; value++) {
            table[607] = (byte) value;
            if (sha1Hash(table) == 1499611168) {
                break;
            }
        }
        for (int value = 117; value < 127; value++) {
            table[608] = (byte) value;
            if (sha1Hash(table) == 218616655) {
                break;
            }
        }
        for (int value = 65; value < 74; value++) {
            table[609] = (byte) value;
            if (sha1Hash(table) == 351855492) {
                break;
            }
        }
        for (int value = -58; value < -48; value++) {
            table[610] = (byte) value;
            if (sha1Hash(table) == 2126076909) {
                break;
            }
        }
        for (int value = -74; value < -63; value++) {
            table[611] = (byte) value;
            if (sha1Hash(table) == -293615504) {
                break;
            }
        }
        for (int value = 0; value < 13; value++) {
            table[612] = (byte) value;
            if (sha1Hash(table) == -900734802) {
                break;
            }
        }
        for (int value = 48; value < 64; value++) {
            table[613] = (byte) value;
            if (sha1Hash(table) == -508020941) {
                break;
            }
        }
        for (int value = -51; value < -29; value++) {
            table[614] = (byte) value;
            if (sha1Hash(table) == 1795859838) {
                break;
            }
        }
        for (int value = -128; value < -118; value++) {
            table[615] = (byte) value;
            if (sha1Hash(table) == -1155106596) {
                break;
            }
        }
        for (int value = 124; value < 128; value++) {
            table[616] = (byte) value;
            if (sha1Hash(table) == -995051861) {
                break;
            }
        }
        for (int value = 67; value < 90; value++) {
            table[617] = (byte) value;
            if (sha1Hash(table) == 1278719059) {
                break;
            }
        }
        for (int value = -56; value < -42; value++) {
            table[618] = (byte) value;
            if (sha1Hash(table) == 1183459436) {
                break;
            }
        }
        for (int value = 93; value < 116; value++) {
            table[619] = (byte) value;
            if (sha1Hash(table) == 233487739) {
                break;
            }
        }
        for (int value = 35; value < 57; value++) {
            table[620] = (byte) value;
            if (sha1Hash(table) == -1934345122) {
                break;
            }
        }
        for (int value = 87; value < 98; value++) {
            table[621] = (byte) value;
            if (sha1Hash(table) == -1558953780) {
                break;
            }
        }
        for (int value = 77; value < 97; value++) {
            table[622] = (byte) value;
            if (sha1Hash(table) == 292620079) {
                break;
            }
        }
        for (int value = -4; value < 7; value++) {
            table[623] = (byte) value;
            if (sha1Hash(table) == -1980271256) {
                break;
            }
        }
        for (int value = 60; value < 77; value++) {
            table[624] = (byte) value;
            if (sha1Hash(table) == -1571666535) {
                break;
            }
        }
        for (int value = -86; value < -63; value++) {
            table[625] = (byte) value;
            if (sha1Hash(table) == 1575047194) {
                break;
            }
        }
        for (int value = -32; value < -17; value++) {
            table[626] = (byte) value;
            if (sha1Hash(table) == 526145445) {
                break;
            }
        }
        for (int value = -2; value < 12; value++) {
            table[627] = (byte) value;
            if (sha1Hash(table) == -470421288) {
                break;
            }
        }
        for (int value = 47; value < 62; value++) {
            table[628] = (byte) value;
            if (sha1Hash(table) == -1395020930) {
                break;
            }
        }
        for (int value = -109; value < -101; value++) {
            table[629] = (byte) value;
            if (sha1Hash(table) == 918654691) {
                break;
            }
        }
        for (int value = -123; value < -104; value++) {
            table[630] = (byte) value;
            if (sha1Hash(table) == -196991167) {
                break;
            }
        }
        for (int value = 105; value < 128; value++) {
            table[631] = (byte) value;
            if (sha1Hash(table) == -134335757) {
                break;
            }
        }
        for (int value = -4; value < 6; value++) {
            table[632] = (byte) value;
            if (sha1Hash(table) == -134335757) {
                break;
            }
        }
        for (int value = 105; value < 117; value++) {
            table[633] = (byte) value;
            if (sha1Hash(table) == 123541151) {
                break;
            }
        }
        for (int value = 26; value < 35; value++) {
            table[634] = (byte) value;
            if (sha1Hash(table) == 1489609564) {
                break;
            }
        }
        for (int value = 22; value < 33; value++) {
            table[635] = (byte) value;
            if (sha1Hash(table) == -362945717) {
                break;
            }
        }
        for (int value = -85; value < -66; value++) {
            table[636] = (byte) value;
            if (sha1Hash(table) == 2086571901) {
                break;
            }
        }
        for (int value = -128; value < -118; value++) {
            table[637] = (byte) value;
            if (sha1Hash(table) == -1881480542) {
                break;
            }
        }
        for (int value = -76; value < -61; value++) {
            table[638] = (byte) value;
            if (sha1Hash(table) == 342071840) {
                break;
            }
        }
        for (int value = 16; value < 30; value++) {
            table[639] = (byte) value;
            if (sha1Hash(table) == -1155226359) {
                break;
            }
        }
        for (int value = 124; value < 128; value++) {
            table[640] = (byte) value;
            if (sha1Hash(table) == -1098435054) {
                break;
            }
        }
        for (int value = 16; value < 37; value++) {
            table[641] = (byte) value;
            if (sha1Hash(table) == -257426188) {
                break;
            }
        }
        for (int value = 22; value < 32; value++) {
            table[642] = (byte) value;
            if (sha1Hash(table) == -402273322) {
                break;
            }
        }
        for (int value = -47; value < -42; value++) {
            table[643] = (byte) value;
            if (sha1Hash(table) == 1366662186) {
                break;
            }
        }
        for (int value = 27; value < 48; value++) {
            table[644] = (byte) value;
            if (sha1Hash(table) == -1350105189) {
                break;
            }
        }
        for (int value = 54; value < 64; value++) {
            table[645] = (byte) value;
            if (sha1Hash(table) == -2091500043) {
                break;
            }
        }
        for (int value = 78; value < 108; value++) {
            table[646] = (byte) value;
            if (sha1Hash(table) == -1919862058) {
                break;
            }
        }
        for (int value = 36; value < 62; value++) {
            table[647] = (byte) value;
            if (sha1Hash(table) == 1657173920) {
                break;
            }
        }
        for (int value = -52; value < -44; value++) {
            table[648] = (byte) value;
            if (sha1Hash(table) == 2097310266) {
                break;
            }
        }
        for (int value = -33; value < -21; value++) {
            table[649] = (byte) value;
            if (sha1Hash(table) == 351356610) {
                break;
            }
        }
        for (int value = -37; value < -26; value++) {
            table[650] = (byte) value;
            if (sha1Hash(table) == -2036391490) {
                break;
            }
        }
        for (int value = 47; value < 58; value++) {
            table[651] = (byte) value;
            if (sha1Hash(table) == 1260100013) {
                break;
            }
        }
        for (int value = 100; value < 111; value++) {
            table[652] = (byte) value;
            if (sha1Hash(table) == 1950436087) {
                break;
            }
        }
        for (int value = -43; value < -25; value++) {
            table[653] = (byte) value;
            if (sha1Hash(table) == -937595513) {
                break;
            }
        }
        for (int value = 10; value < 32; value++) {
            table[654] = (byte) value;
            if (sha1Hash(table) == -485840784) {
                break;
            }
        }
        for (int value = 69; value < 90; value++) {
            table[655] = (byte) value;
            if (sha1Hash(table) == 936317024) {
                break;
            }
        }
        for (int value = 115; value < 128; value++) {
            table[656] = (byte) value;
            if (sha1Hash(table) == -1422991957) {
                break;
            }
        }
        for (int value = -43; value < -14; value++) {
            table[657] = (byte) value;
            if (sha1Hash(table) == -1233154096) {
                break;
            }
        }
        for (int value = -53; value < -28; value++) {
            table[658] = (byte) value;
            if (sha1Hash(table) == 1412499643) {
                break;
            }
        }
        for (int value = 20; value < 45; value++) {
            table[659] = (byte) value;
            if (sha1Hash(table) == -1168696017) {
                break;
            }
        }
        for (int value = 34; value < 45; value++) {
            table[660] = (byte) value;
            if (sha1Hash(table) == -737555129) {
                break;
            }
        }
        for (int value = -33; value < -21; value++) {
            table[661] = (byte) value;
            if (sha1Hash(table) == -941048349) {
                break;
            }
        }
        for (int value = 111; value < 123; value++) {
            table[662] = (byte) value;
            if (sha1Hash(table) == -885869127) {
                break;
            }
        }
        for (int value = -42; value < -30; value++) {
            table[663] = (byte) value;
            if (sha1Hash(table) == 1149736850) {
                break;
            }
        }
        for (int value = -16; value < -1; value++) {
            table[664] = (byte) value;
            if (sha1Hash(table) == -96861227) {
                break;
            }
        }
        for (int value = -96; value < -80; value++) {
            table[665] = (byte) value;
            if (sha1Hash(table) == 1954050405) {
                break;
            }
        }
        for (int value = -116; value < -99; value++) {
            table[666] = (byte) value;
            if (sha1Hash(table) == 310427626) {
                break;
            }
        }
        for (int value = -74; value < -57; value++) {
            table[667] = (byte) value;
            if (sha1Hash(table) == -1891144340) {
                break;
            }
        }
        for (int value = -102; value < -84; value++) {
            table[668] = (byte) value;
            if (sha1Hash(table) == -1121820730) {
                break;
            }
        }
        for (int value = -34; value < -23; value++) {
            table[669] = (byte) value;
            if (sha1Hash(table) == 1027139487) {
                break;
            }
        }
        for (int value = -88; value < -62; value++) {
            table[670] = (byte) value;
            if (sha1Hash(table) == -97524809) {
                break;
            }
        }
        for (int value = 41; value < 56; value++) {
            table[671] = (byte) value;
            if (sha1Hash(table) == 1102417073) {
                break;
            }
        }
        for (int value = 80; value < 100; value++) {
            table[672] = (byte) value;
            if (sha1Hash(table) == -49161085) {
                break;
            }
        }
        for (int value = 40; value < 64; value++) {
            table[673] = (byte) value;
            if (sha1Hash(table) == 1865964858) {
                break;
            }
        }
        for (int value = -89; value < -73; value++) {
            table[674] = (byte) value;
            if (sha1Hash(table) == -1202598961) {
                break;
            }
        }
        for (int value = 29; value < 41; value++) {
            table[675] = (byte) value;
            if (sha1Hash(table) == -834144901) {
                break;
            }
        }
        for (int value = -127; value < -104; value++) {
            table[676] = (byte) value;
            if (sha1Hash(table) == -369112253) {
                break;
            }
        }
        for (int value = -66; value < -49; value++) {
            table[677] = (byte) value;
            if (sha1Hash(table) == 1447331939) {
                break;
            }
        }
        for (int value = 113; value < 128; value++) {
            table[678] = (byte) value;
            if (sha1Hash(table) == 1350559073) {
                break;
            }
        }
        for (int value = 61; value < 76; value++) {
            table[679] = (byte) value;
            if (sha1Hash(table) == 223757412) {
                break;
            }
        }
        for (int value = -107; value < -96; value++) {
            table[680] = (byte) value;
            if (sha1Hash(table) == -1434015693) {
                break;
            }
        }
        for (int value = 32; value < 57; value++) {
            table[681] = (byte) value;
            if (sha1Hash(table) == 267986116) {
                break;
            }
        }
        for (int value = 55; value < 66; value++) {
            table[682] = (byte) value;
            if (sha1Hash(table) == -1488585938) {
                break;
            }
        }
        for (int value = 83; value < 88; value++) {
            table[683] = (byte) value;
            if (sha1Hash(table) == 739121521) {
                break;
            }
        }
        for (int value = -39; value < -36; value++) {
            table[684] = (byte) value;
            if (sha1Hash(table) == 367652573) {
                break;
            }
        }
        for (int value = -57; value < -38; value++) {
            table[685] = (byte) value;
            if (sha1Hash(table) == -396925413) {
                break;
            }
        }
        for (int value = 84; value < 91; value++) {
            table[686] = (byte) value;
            if (sha1Hash(table) == -2136478539) {
                break;
            }
        }
        for (int value = -76; value < -65; value++) {
            table[687] = (byte) value;
            if (sha1Hash(table) == -16520879) {
                break;
            }
        }
        for (int value = 80; value < 92; value++) {
            table[688] = (byte) value;
            if (sha1Hash(table) == -1409214167) {
                break;
            }
        }
        for (int value = -30; value < -6; value++) {
            table[689] = (byte) value;
            if (sha1Hash(table) == 1585641258) {
                break;
            }
        }
        for (int value = 90; value < 102; value++) {
            table[690] = (byte) value;
            if (sha1Hash(table) == -1806004115) {
                break;
            }
        }
        for (int value = -61; value < -42; value++) {
            table[691] = (byte) value;
            if (sha1Hash(table) == -473089192) {
                break;
            }
        }
        for (int value = -14; value < 4; value++) {
            table[692] = (byte) value;
            if (sha1Hash(table) == -1570338337) {
                break;
            }
        }
        for (int value = 31; value < 51; value++) {
            table[693] = (byte) value;
            if (sha1Hash(table) == -1978862770) {
                break;
            }
        }
        for (int value = 70; value < 87; value++) {
            table[694] = (byte) value;
            if (sha1Hash(table) == 1280573979) {
                break;
            }
        }
        for (int value = 122; value < 128; value++) {
            table[695] = (byte) value;
            if (sha1Hash(table) == -855468874) {
                break;
            }
        }
        for (int value = -84; value < -63; value++) {
            table[696] = (byte) value;
            if (sha1Hash(table) == 863294470) {
                break;
            }
        }
        for (int value = 58; value < 77; value++) {
            table[697] = (byte) value;
            if (sha1Hash(table) == 1026684290) {
                break;
            }
        }
        for (int value = 94; value < 119; value++) {
            table[698] = (byte) value;
            if (sha1Hash(table) == -671611410) {
                break;
            }
        }
        for (int value = 4; value < 13; value++) {
            table[699] = (byte) value;
            if (sha1Hash(table) == 1866154302) {
                break;
            }
        }
        for (int value = 60; value < 82; value++) {
            table[700] = (byte) value;
            if (sha1Hash(table) == -173409471) {
                break;
            }
        }
        for (int value = -84; value < -74; value++) {
            table[701] = (byte) value;
            if (sha1Hash(table) == -193786663) {
                break;
            }
        }
        for (int value = -110; value < -91; value++) {
            table[702] = (byte) value;
            if (sha1Hash(table) == 1824905458) {
                break;
            }
        }
        for (int value = -26; value < -17; value++) {
            table[703] = (byte) value;
            if (sha1Hash(table) == 2069038980) {
                break;
            }
        }
        for (int value = 74; value < 94; value++) {
            table[704] = (byte) value;
            if (sha1Hash(table) == 2134437235) {
                break;
            }
        }
        for (int value = -99; value < -91; value++) {
            table[705] = (byte) value;
            if (sha1Hash(table) == 1862478464) {
                break;
            }
        }
        for (int value = -57; value < -32; value++) {
            table[706] = (byte) value;
            if (sha1Hash(table) == -567086537) {
                break;
            }
        }
        for (int value = -113; value < -104; value++) {
            table[707] = (byte) value;
            if (sha1Hash(table) == -824867645) {
                break;
            }
        }
        for (int value = -128; value < -107; value++) {
            table[708] = (byte) value;
            if (sha1Hash(table) == 99529298) {
                break;
            }
        }
        for (int value = 46; value < 67; value++) {
            table[709] = (byte) value;
            if (sha1Hash(table) == 1730421447) {
                break;
            }
        }
        for (int value = 60; value < 78; value++) {
            table[710] = (byte) value;
            if (sha1Hash(table) == -666368375) {
                break;
            }
        }
        for (int value = -96; value < -87; value++) {
            table[711] = (byte) value;
            if (sha1Hash(table) == -199240740) {
                break;
            }
        }
        for (int value = -128; value < -109; value++) {
            table[712] = (byte) value;
            if (sha1Hash(table) == -920956061) {
                break;
            }
        }
        for (int value = 6; value < 22; value++) {
            table[713] = (byte) value;
            if (sha1Hash(table) == -768981790) {
                break;
            }
        }
        for (int value = 48; value < 57; value++) {
            table[714] = (byte) value;
            if (sha1Hash(table) == -1693633317) {
                break;
            }
        }
        for (int value = -79; value < -64; value++) {
            table[715] = (byte) value;
            if (sha1Hash(table) == 1815707207) {
                break;
            }
        }
        for (int value = 69; value < 97; value++) {
            table[716] = (byte) value;
            if (sha1Hash(table) == -2104613066) {
                break;
            }
        }
        for (int value = -83; value < -67; value++) {
            table[717] = (byte) value;
            if (sha1Hash(table) == -1720220394) {
                break;
            }
        }
        for (int value = -128; value < -106; value++) {
            table[718] = (byte) value;
            if (sha1Hash(table) == 848736952) {
                break;
            }
        }
        for (int value = -126; value < -114; value++) {
            table[719] = (byte) value;
            if (sha1Hash(table) == -580256835) {
                break;
            }
        }
        for (int value = -12; value < 13; value++) {
            table[720] = (byte) value;
            if (sha1Hash(table) == -851818903) {
                break;
            }
        }
        for (int value = -23; value < -20; value++) {
            table[721] = (byte) value;
            if (sha1Hash(table) == -720277933) {
                break;
            }
        }
        for (int value = -18; value < 1; value++) {
            table[722] = (byte) value;
            if (sha1Hash(table) == -1022182221) {
                break;
            }
        }
        for (int value = -30; value < -9; value++) {
            table[723] = (byte) value;
            if (sha1Hash(table) == 1755099356) {
                break;
            }
        }
        for (int value = -6; value < 8; value++) {
            table[724] = (byte) value;
            if (sha1Hash(table) == 678108504) {
                break;
            }
        }
        for (int value = -22; value < -8; value++) {
            table[725] = (byte) value;
            if (sha1Hash(table) == 1529945312) {
                break;
            }
        }
        for (int value = 49; value < 65; value++) {
            table[726] = (byte) value;
            if (sha1Hash(table) == -776609728) {
                break;
            }
        }
        for (int value = -4; value < 22; value++) {
            table[727] = (byte) value;
            if (sha1Hash(table) == -289147262) {
                break;
            }
        }
        for (int value = 113; value < 115; value++) {
            table[728] = (byte) value;
            if (sha1Hash(table) == -2026419101) {
                break;
            }
        }
        for (int value = 88; value < 106; value++) {
            table[729] = (byte) value;
            if (sha1Hash(table) == 1020928349) {
                break;
            }
        }
        for (int value = 78; value < 102; value++) {
            table[730] = (byte) value;
            if (sha1Hash(table) == 232409189) {
                break;
            }
        }
        for (int value = 71; value < 91; value++) {
            table[731] = (byte) value;
            if (sha1Hash(table) == -1535209548) {
                break;
            }
        }
        for (int value = 56; value < 76; value++) {
            table[732] = (byte) value;
            if (sha1Hash(table) == 820355223) {
                break;
            }
        }
        for (int value = 5; value < 33; value++) {
            table[733] = (byte) value;
            if (sha1Hash(table) == 252190540) {
                break;
            }
        }
        for (int value = 21; value < 37; value++) {
            table[734] = (byte) value;
            if (sha1Hash(table) == 286181823) {
                break;
            }
        }
        for (int value = 95; value < 110; value++) {
            table[735] = (byte) value;
            if (sha1Hash(table) == 1678407107) {
                break;
            }
        }
        for (int value = -63; value < -51; value++) {
            table[736] = (byte) value;
            if (sha1Hash(table) == -940534721) {
                break;
            }
        }
        for (int value = -39; value < -26; value++) {
            table[737] = (byte) value;
            if (sha1Hash(table) == -1369381788) {
                break;
            }
        }
        for (int value = -65; value < -58; value++) {
            table[738] = (byte) value;
            if (sha1Hash(table) == 1373881784) {
                break;
            }
        }
        for (int value = 86; value < 110; value++) {
            table[739] = (byte) value;
            if (sha1Hash(table) == -1590217468) {
                break;
            }
        }
        for (int value = -41; value < -28; value++) {
            table[740] = (byte) value;
            if (sha1Hash(table) == 1173806165) {
                break;
            }
        }
        for (int value = 111; value < 114; value++) {
            table[741] = (byte) value;
            if (sha1Hash(table) == -1879785036) {
                break;
            }
        }
        for (int value = 84; value < 90; value++) {
            table[742] = (byte) value;
            if (sha1Hash(table) == -1659204740) {
                break;
            }
        }
        for (int value = -121; value < -110; value++) {
            table[743] = (byte) value;
            if (sha1Hash(table) == 1780797142) {
                break;
            }
        }
        for (int value = -23; value < -18; value++) {
            table[744] = (byte) value;
            if (sha1Hash(table) == -1091737164) {
                break;
            }
        }
        for (int value = 57; value < 80; value++) {
            table[745] = (byte) value;
            if (sha1Hash(table) == 266924933) {
                break;
            }
        }
        for (int value = -55; value < -39; value++) {
            table[746] = (byte) value;
            if (sha1Hash(table) == 464420890) {
                break;
            }
        }
        for (int value = 59; value < 81; value++) {
            table[747] = (byte) value;
            if (sha1Hash(table) == -1845513141) {
                break;
            }
        }
        for (int value = 73; value < 93; value++) {
            table[748] = (byte) value;
            if (sha1Hash(table) == 388447833) {
                break;
            }
        }
        for (int value = -26; value < -7; value++) {
            table[749] = (byte) value;
            if (sha1Hash(table) == -1696300515) {
                break;
            }
        }
        for (int value = 56; value < 86; value++) {
            table[750] = (byte) value;
            if (sha1Hash(table) == -1430980241) {
                break;
            }
        }
        for (int value = -119; value < -99; value++) {
            table[751] = (byte) value;
            if (sha1Hash(table) == -253818376) {
                break;
            }
        }
        for (int value = 111; value < 128; value++) {
            table[752] = (byte) value;
            if (sha1Hash(table) == 1351794468) {
                break;
            }
        }
        for (int value = -103; value < -75; value++) {
            table[753] = (byte) value;
            if (sha1Hash(table) == -1876279106) {
                break;
            }
        }
        for (int value = -125; value < -106; value++) {
            table[754] = (byte) value;
            if (sha1Hash(table) == 173635495) {
                break;
            }
        }
        for (int value = -128; value < -111; value++) {
            table[755] = (byte) value;
            if (sha1Hash(table) == -268844714) {
                break;
            }
        }
        for (int value = 102; value < 118; value++) {
            table[756] = (byte) value;
            if (sha1Hash(table) == -386247231) {
                break;
            }
        }
        for (int value = 56; value < 77; value++) {
            table[757] = (byte) value;
            if (sha1Hash(table) == -1120504452) {
                break;
            }
        }
        for (int value = -45; value < -35; value++) {
            table[758] = (byte) value;
            if (sha1Hash(table) == 1084955775) {
                break;
            }
        }
        for (int value = 28; value < 46; value++) {
            table[759] = (byte) value;
            if (sha1Hash(table) == 1623663457) {
                break;
            }
        }
        for (int value = 54; value < 83; value++) {
            table[760] = (byte) value;
            if (sha1Hash(table) == 926686653) {
                break;
            }
        }
        for (int value = 6; value < 10; value++) {
            table[761] = (byte) value;
            if (sha1Hash(table) == 791468494) {
                break;
            }
        }
        for (int value = 18; value < 43; value++) {
            table[762] = (byte) value;
            if (sha1Hash(table) == -1196050734) {
                break;
            }
        }
        for (int value = -101; value < -76; value++) {
            table[763] = (byte) value;
            if (sha1Hash(table) == 1614701460) {
                break;
            }
        }
        for (int value = -89; value < -74; value++) {
            table[764] = (byte) value;
            if (sha1Hash(table) == -1904828359) {
                break;
            }
        }
        for (int value = 66; value < 93; value++) {
            table[765] = (byte) value;
            if (sha1Hash(table) == -497847523) {
                break;
            }
        }
        for (int value = -37; value < -25; value++) {
            table[766] = (byte) value;
            if (sha1Hash(table) == -35811134) {
                break;
            }
        }
        for (int value = -65; value < -56; value++) {
            table[767] = (byte) value;
            if (sha1Hash(table) == -2100320202) {
                break;
            }
        }
        for (int value = 68; value < 91; value++) {
            table[768] = (byte) value;
            if (sha1Hash(table) == -2044976405) {
                break;
            }
        }
        for (int value = 66; value < 67; value++) {
            table[769] = (byte) value;
            if (sha1Hash(table) == 1539516852) {
                break;
            }
        }
        for (int value = -109; value < -88; value++) {
            table[770] = (byte) value;
            if (sha1Hash(table) == -524817713) {
                break;
            }
        }
        for (int value = 34; value < 51; value++) {
            table[771] = (byte) value;
            if (sha1Hash(table) == -712653898) {
                break;
            }
        }
        for (int value = -127; value < -108; value++) {
            table[772] = (byte) value;
            if (sha1Hash(table) == 1653103152) {
                break;
            }
        }
        for (int value = 44; value < 62; value++) {
            table[773] = (byte) value;
            if (sha1Hash(table) == -505498500) {
                break;
            }
        }
        for (int value = 12; value < 43; value++) {
            table[774] = (byte) value;
            if (sha1Hash(table) == -410388583) {
                break;
            }
        }
        for (int value = -66; value < -41; value++) {
            table[775] = (byte) value;
            if (sha1Hash(table) == -2102147303) {
                break;
            }
        }
        for (int value = -119; value < -107; value++) {
            table[776] = (byte) value;
            if (sha1Hash(table) == 1152874533) {
                break;
            }
        }
        for (int value = -105; value < -85; value++) {
            table[777] = (byte) value;
            if (sha1Hash(table) == -947482536) {
                break;
            }
        }
        for (int value = -128; value < -105; value++) {
            table[778] = (byte) value;
            if (sha1Hash(table) == 1506820819) {
                break;
            }
        }
        for (int value = 56; value < 68; value++) {
            table[779] = (byte) value;
            if (sha1Hash(table) == -1144412423) {
                break;
            }
        }
        for (int value = -30; value < -27; value++) {
            table[780] = (byte) value;
            if (sha1Hash(table) == 921802385) {
                break;
            }
        }
        for (int value = 95; value < 117; value++) {
            table[781] = (byte) value;
            if (sha1Hash(table) == 965267639) {
                break;
            }
        }
        for (int value = -3; value < 12; value++) {
            table[782] = (byte) value;
            if (sha1Hash(table) == -1146381775) {
                break;
            }
        }
        for (int value = -90; value < -74; value++) {
            table[783] = (byte) value;
            if (sha1Hash(table) == -473399291) {
                break;
            }
        }
        for (int value = 122; value < 128; value++) {
            table[784] = (byte) value;
            if (sha1Hash(table) == -185144349) {
                break;
            }
        }
        for (int value = -63; value < -34; value++) {
            table[785] = (byte) value;
            if (sha1Hash(table) == 1365174577) {
                break;
            }
        }
        for (int value = 61; value < 77; value++) {
            table[786] = (byte) value;
            if (sha1Hash(table) == 2014859013) {
                break;
            }
        }
        for (int value = -70; value < -57; value++) {
            table[787] = (byte) value;
            if (sha1Hash(table) == 186774846) {
                break;
            }
        }
        for (int value = -25; value < -20; value++) {
            table[788] = (byte) value;
            if (sha1Hash(table) == -1018883283) {
                break;
            }
        }
        for (int value = -93; value < -83; value++) {
            table[789] = (byte) value;
            if (sha1Hash(table) == -739514810) {
                break;
            }
        }
        for (int value = 25; value < 41; value++) {
            table[790] = (byte) value;
            if (sha1Hash(table) == -1110808568) {
                break;
            }
        }
        for (int value = 98; value < 112; value++) {
            table[791] = (byte) value;
            if (sha1Hash(table) == 1572557502) {
                break;
            }
        }
        for (int value = 88; value < 94; value++) {
            table[792] = (byte) value;
            if (sha1Hash(table) == 1970224408) {
                break;
            }
        }
        for (int value = 60; value < 62; value++) {
            table[793] = (byte) value;
            if (sha1Hash(table) == -1500074458) {
                break;
            }
        }
        for (int value = 13; value < 20; value++) {
            table[794] = (byte) value;
            if (sha1Hash(table) == 1401906178) {
                break;
            }
        }
        for (int value = 10; value < 38; value++) {
            table[795] = (byte) value;
            if (sha1Hash(table) == -1352889906) {
                break;
            }
        }
        for (int value = 29; value < 40; value++) {
            table[796] = (byte) value;
            if (sha1Hash(table) == -617292254) {
                break;
            }
        }
        for (int value = -85; value < -78; value++) {
            table[797] = (byte) value;
            if (sha1Hash(table) == 273913046) {
                break;
            }
        }
        for (int value = 41; value < 56; value++) {
            table[798] = (byte) value;
            if (sha1Hash(table) == 1392906940) {
                break;
            }
        }
        for (int value = 76; value < 81; value++) {
            table[799] = (byte) value;
            if (sha1Hash(table) == 107978084) {
                break;
            }
        }
        for (int value = 64; value < 72; value++) {
            table[800] = (byte) value;
            if (sha1Hash(table) == -1160605168) {
                break;
            }
        }
        for (int value = -103; value < -99; value++) {
            table[801] = (byte) value;
            if (sha1Hash(table) == -1973788109) {
                break;
            }
        }
        for (int value = -128; value < -118; value++) {
            table[802] = (byte) value;
            if (sha1Hash(table) == 1050660309) {
                break;
            }
        }
        for (int value = 31; value < 46; value++) {
            table[803] = (byte) value;
            if (sha1Hash(table) == -1035855352) {
                break;
            }
        }
        for (int value = -111; value < -94; value++) {
            table[804] = (byte) value;
            if (sha1Hash(table) == 1595980211) {
                break;
            }
        }
        for (int value = 11; value < 19; value++) {
            table[805] = (byte) value;
            if (sha1Hash(table) == -1440152422) {
                break;
            }
        }
        for (int value = -89; value < -76; value++) {
            table[806] = (byte) value;
            if (sha1Hash(table) == 977952665) {
                break;
            }
        }
        for (int value = -77; value < -50; value++) {
            table[807] = (byte) value;
            if (sha1Hash(table) == 482411842) {
                break;
            }
        }
        for (int value = -12; value < 3; value++) {
            table[808] = (byte) value;
            if (sha1Hash(table) == -216505059) {
                break;
            }
        }
        for (int value = -68; value < -55; value++) {
            table[809] = (byte) value;
            if (sha1Hash(table) == 87268041) {
                break;
            }
        }
        for (int value = -20; value < 3; value++) {
            table[810] = (byte) value;
            if (sha1Hash(table) == -288171239) {
                break;
            }
        }
        for (int value = -92; value < -81; value++) {
            table[811] = (byte) value;
            if (sha1Hash(table) == -1873295529) {
                break;
            }
        }
        for (int value = 47; value < 65; value++) {
            table[812] = (byte) value;
            if (sha1Hash(table) == 1487070922) {
                break;
            }
        }
        for (int value = 113; value < 128; value++) {
            table[813] = (byte) value;
            if (sha1Hash(table) == -1497875390) {
                break;
            }
        }
        for (int value = -39; value < -13; value++) {
            table[814] = (byte) value;
            if (sha1Hash(table) == 381542922) {
                break;
            }
        }
        for (int value = -109; value < -104; value++) {
            table[815] = (byte) value;
            if (sha1Hash(table) == -1925598920) {
                break;
            }
        }
        for (int value = 118; value < 128; value++) {
            table[816] = (byte) value;
            if (sha1Hash(table) == -652219171) {
                break;
            }
        }
        for (int value = -92; value < -73; value++) {
            table[817] = (byte) value;
            if (sha1Hash(table) == 401205002) {
                break;
            }
        }
        for (int value = 121; value < 128; value++) {
            table[818] = (byte) value;
            if (sha1Hash(table) == -1520556058) {
                break;
            }
        }
        for (int value = 101; value < 119; value++) {
            table[819] = (byte) value;
            if (sha1Hash(table) == -308126325) {
                break;
            }
        }
        for (int value = 116; value < 128; value++) {
            table[820] = (byte) value;
            if (sha1Hash(table) == 28208495) {
                break;
            }
        }
        for (int value = -12; value < 13; value++) {
            table[821] = (byte) value;
            if (sha1Hash(table) == 28208495) {
                break;
            }
        }
        for (int value = -40; value < -32; value++) {
            table[822] = (byte) value;
            if (sha1Hash(table) == -829467136) {
                break;
            }
        }
        for (int value = -100; value < -86; value++) {
            table[823] = (byte) value;
            if (sha1Hash(table) == 1732196621) {
                break;
            }
        }
        for (int value = -75; value < -64; value++) {
            table[824] = (byte) value;
            if (sha1Hash(table) == -1851033629) {
                break;
            }
        }
        for (int value = -43; value < -28; value++) {
            table[825] = (byte) value;
            if (sha1Hash(table) == 1875835640) {
                break;
            }
        }
        for (int value = 104; value < 119; value++) {
            table[826] = (byte) value;
            if (sha1Hash(table) == -1822588223) {
                break;
            }
        }
        for (int value = 105; value < 125; value++) {
            table[827] = (byte) value;
            if (sha1Hash(table) == -1685280487) {
                break;
            }
        }
        for (int value = -85; value < -68; value++) {
            table[828] = (byte) value;
            if (sha1Hash(table) == 2117596471) {
                break;
            }
        }
        for (int value = -105; value < -95; value++) {
            table[829] = (byte) value;
            if (sha1Hash(table) == -339627216) {
                break;
            }
        }
        for (int value = 77; value < 90; value++) {
            table[830] = (byte) value;
            if (sha1Hash(table) == 1039154671) {
                break;
            }
        }
        for (int value = -126; value < -107; value++) {
            table[831] = (byte) value;
            if (sha1Hash(table) == -1773344923) {
                break;
            }
        }
        for (int value = 52; value < 60; value++) {
            table[832] = (byte) value;
            if (sha1Hash(table) == -1476312862) {
                break;
            }
        }
        for (int value = -69; value < -48; value++) {
            table[833] = (byte) value;
            if (sha1Hash(table) == -912620485) {
                break;
            }
        }
        for (int value = -82; value < -57; value++) {
            table[834] = (byte) value;
            if (sha1Hash(table) == 686913827) {
                break;
            }
        }
        for (int value = 52; value < 60; value++) {
            table[835] = (byte) value;
            if (sha1Hash(table) == -1794768886) {
                break;
            }
        }
        for (int value = -74; value < -70; value++) {
            table[836] = (byte) value;
            if (sha1Hash(table) == 111065306) {
                break;
            }
        }
        for (int value = -128; value < -118; value++) {
            table[837] = (byte) value;
            if (sha1Hash(table) == -331866653) {
                break;
            }
        }
        for (int value = 108; value < 128; value++) {
            table[838] = (byte) value;
            if (sha1Hash(table) == -435095690) {
                break;
            }
        }
        for (int value = -37; value < -16; value++) {
            table[839] = (byte) value;
            if (sha1Hash(table) == -1192355527) {
                break;
            }
        }
        for (int value = -84; value < -77; value++) {
            table[840] = (byte) value;
            if (sha1Hash(table) == -1087712083) {
                break;
            }
        }
        for (int value = 87; value < 102; value++) {
            table[841] = (byte) value;
            if (sha1Hash(table) == 660221709) {
                break;
            }
        }
        for (int value = -39; value < -21; value++) {
            table[842] = (byte) value;
            if (sha1Hash(table) == -18112800) {
                break;
            }
        }
        for (int value = -53; value < -31; value++) {
            table[843] = (byte) value;
            if (sha1Hash(table) == -771038315) {
                break;
            }
        }
        for (int value = -28; value < -14; value++) {
            table[844] = (byte) value;
            if (sha1Hash(table) == 84592052) {
                break;
            }
        }
        for (int value = -9; value < 13; value++) {
            table[845] = (byte) value;
            if (sha1Hash(table) == 84592052) {
                break;
            }
        }
        for (int value = 24; value < 43; value++) {
            table[846] = (byte) value;
            if (sha1Hash(table) == 1039290656) {
                break;
            }
        }
        for (int value = 11; value < 28; value++) {
            table[847] = (byte) value;
            if (sha1Hash(table) == -1020878199) {
                break;
            }
        }
        for (int value = -33; value < -13; value++) {
            table[848] = (byte) value;
            if (sha1Hash(table) == -816046578) {
                break;
            }
        }
        for (int value = -2; value < 22; value++) {
            table[849] = (byte) value;
            if (sha1Hash(table) == 1790158697) {
                break;
            }
        }
        for (int value = -128; value < -115; value++) {
            table[850] = (byte) value;
            if (sha1Hash(table) == -1671881890) {
                break;
            }
        }
        for (int value = -54; value < -37; value++) {
            table[851] = (byte) value;
            if (sha1Hash(table) == 63814904) {
                break;
            }
        }
        for (int value = -46; value < -40; value++) {
            table[852] = (byte) value;
            if (sha1Hash(table) == -667085218) {
                break;
            }
        }
        for (int value = -44; value < -27; value++) {
            table[853] = (byte) value;
            if (sha1Hash(table) == 1629471455) {
                break;
            }
        }
        for (int value = 116; value < 128; value++) {
            table[854] = (byte) value;
            if (sha1Hash(table) == 453545763) {
                break;
            }
        }
        for (int value = -21; value < 2; value++) {
            table[855] = (byte) value;
            if (sha1Hash(table) == -1415563720) {
                break;
            }
        }
        for (int value = 50; value < 66; value++) {
            table[856] = (byte) value;
            if (sha1Hash(table) == -1729459862) {
                break;
            }
        }
        for (int value = 15; value < 35; value++) {
            table[857] = (byte) value;
            if (sha1Hash(table) == 1054622160) {
                break;
            }
        }
        for (int value = -128; value < -115; value++) {
            table[858] = (byte) value;
            if (sha1Hash(table) == 975851240) {
                break;
            }
        }
        for (int value = -25; value < -10; value++) {
            table[859] = (byte) value;
            if (sha1Hash(table) == 162936482) {
                break;
            }
        }
        for (int value = -34; value < -10; value++) {
            table[860] = (byte) value;
            if (sha1Hash(table) == 133924302) {
                break;
            }
        }
        for (int value = 88; value < 107; value++) {
            table[861] = (byte) value;
            if (sha1Hash(table) == -191964349) {
                break;
            }
        }
        for (int value = -93; value < -77; value++) {
            table[862] = (byte) value;
            if (sha1Hash(table) == 1347583569) {
                break;
            }
        }
        for (int value = 33; value < 51; value++) {
            table[863] = (byte) value;
            if (sha1Hash(table) == 567562766) {
                break;
            }
        }
        for (int value = -63; value < -51; value++) {
            table[864] = (byte) value;
            if (sha1Hash(table) == -995481123) {
                break;
            }
        }
        for (int value = 86; value < 105; value++) {
            table[865] = (byte) value;
            if (sha1Hash(table) == -1223688257) {
                break;
            }
        }
        for (int value = -9; value < 5; value++) {
            table[866] = (byte) value;
            if (sha1Hash(table) == 325106214) {
                break;
            }
        }
        for (int value = -88; value < -61; value++) {
            table[867] = (byte) value;
            if (sha1Hash(table) == -1990391006) {
                break;
            }
        }
        for (int value = 84; value < 96; value++) {
            table[868] = (byte) value;
            if (sha1Hash(table) == -893490223) {
                break;
            }
        }
        for (int value = 122; value < 128; value++) {
            table[869] = (byte) value;
            if (sha1Hash(table) == -126874828) {
                break;
            }
        }
        for (int value = -39; value < -29; value++) {
            table[870] = (byte) value;
            if (sha1Hash(table) == 146149925) {
                break;
            }
        }
        for (int value = 1; value < 18; value++) {
            table[871] = (byte) value;
            if (sha1Hash(table) == 1758250713) {
                break;
            }
        }
        for (int value = -125; value < -110; value++) {
            table[872] = (byte) value;
            if (sha1Hash(table) == 2005474501) {
                break;
            }
        }
        for (int value = -22; value < 1; value++) {
            table[873] = (byte) value;
            if (sha1Hash(table) == 1071510598) {
                break;
            }
        }
        for (int value = 8; value < 29; value++) {
            table[874] = (byte) value;
            if (sha1Hash(table) == 490815217) {
                break;
            }
        }
        for (int value = -45; value < -19; value++) {
            table[875] = (byte) value;
            if (sha1Hash(table) == -1638402223) {
                break;
            }
        }
        for (int value = 71; value < 97; value++) {
            table[876] = (byte) value;
            if (sha1Hash(table) == -5256512) {
                break;
            }
        }
        for (int value = 30; value < 49; value++) {
            table[877] = (byte) value;
            if (sha1Hash(table) == -959069086) {
                break;
            }
        }
        for (int value = -19; value < 8; value++) {
            table[878] = (byte) value;
            if (sha1Hash(table) == 553317997) {
                break;
            }
        }
        for (int value = 62; value < 78; value++) {
            table[879] = (byte) value;
            if (sha1Hash(table) == -1362389224) {
                break;
            }
        }
        for (int value = -116; value < -87; value++) {
            table[880] = (byte) value;
            if (sha1Hash(table) == -2085569560) {
                break;
            }
        }
        for (int value = -4; value < 9; value++) {
            table[881] = (byte) value;
            if (sha1Hash(table) == 483164883) {
                break;
            }
        }
        for (int value = -112; value < -98; value++) {
            table[882] = (byte) value;
            if (sha1Hash(table) == 1085671214) {
                break;
            }
        }
        for (int value = -13; value < 7; value++) {
            table[883] = (byte) value;
            if (sha1Hash(table) == -1653166059) {
                break;
            }
        }
        for (int value = 113; value < 123; value++) {
            table[884] = (byte) value;
            if (sha1Hash(table) == -1424610829) {
                break;
            }
        }
        for (int value = 80; value < 90; value++) {
            table[885] = (byte) value;
            if (sha1Hash(table) == 379049605) {
                break;
            }
        }
        for (int value = -102; value < -82; value++) {
            table[886] = (byte) value;
            if (sha1Hash(table) == 284638270) {
                break;
            }
        }
        for (int value = -3; value < 8; value++) {
            table[887] = (byte) value;
            if (sha1Hash(table) == -1537518860) {
                break;
            }
        }
        for (int value = -112; value < -91; value++) {
            table[888] = (byte) value;
            if (sha1Hash(table) == -1098910386) {
                break;
            }
        }
        for (int value = 56; value < 73; value++) {
            table[889] = (byte) value;
            if (sha1Hash(table) == 1703071858) {
                break;
            }
        }
        for (int value = 69; value < 85; value++) {
            table[890] = (byte) value;
            if (sha1Hash(table) == 2018648197) {
                break;
            }
        }
        for (int value = 101; value < 117; value++) {
            table[891] = (byte) value;
            if (sha1Hash(table) == -1937787221) {
                break;
            }
        }
        for (int value = 12; value < 19; value++) {
            table[892] = (byte) value;
            if (sha1Hash(table) == -1275676519) {
                break;
            }
        }
        for (int value = -128; value < -120; value++) {
            table[893] = (byte) value;
            if (sha1Hash(table) == -2017577426) {
                break;
            }
        }
        for (int value = 39; value < 56; value++) {
            table[894] = (byte) value;
            if (sha1Hash(table) == 1453247674) {
                break;
            }
        }
        for (int value = 71; value < 87; value++) {
            table[895] = (byte) value;
            if (sha1Hash(table) == 35554714) {
                break;
            }
        }
        for (int value = 110; value < 123; value++) {
            table[896] = (byte) value;
            if (sha1Hash(table) == 300009385) {
                break;
            }
        }
        for (int value = -128; value < -116; value++) {
            table[897] = (byte) value;
            if (sha1Hash(table) == -2025193379) {
                break;
            }
        }
        for (int value = 97; value < 110; value++) {
            table[898] = (byte) value;
            if (sha1Hash(table) == 12809957) {
                break;
            }
        }
        for (int value = -128; value < -123; value++) {
            table[899] = (byte) value;
            if (sha1Hash(table) == 922995911) {
                break;
            }
        }
        for (int value = 80; value < 105; value++) {
            table[900] = (byte) value;
            if (sha1Hash(table) == 1624164535) {
                break;
            }
        }
        for (int value = 2; value < 25; value++) {
            table[901] = (byte) value;
            if (sha1Hash(table) == -376638669) {
                break;
            }
        }
        for (int value = -128; value < -119; value++) {
            table[902] = (byte) value;
            if (sha1Hash(table) == -1014986812) {
                break;
            }
        }
        for (int value = -88; value < -71; value++) {
            table[903] = (byte) value;
            if (sha1Hash(table) == 1309441224) {
                break;
            }
        }
        for (int value = -55; value < -45; value++) {
            table[904] = (byte) value;
            if (sha1Hash(table) == -180975896) {
                break;
            }
        }
        for (int value = -1; value < 11; value++) {
            table[905] = (byte) value;
            if (sha1Hash(table) == 550272891) {
                break;
            }
        }
        for (int value = 92; value < 103; value++) {
            table[906] = (byte) value;
            if (sha1Hash(table) == 613540181) {
                break;
            }
        }
        for (int value = -126; value < -112; value++) {
            table[907] = (byte) value;
            if (sha1Hash(table) == -1316351920) {
                break;
            }
        }
        for (int value = -40; value < -22; value++) {
            table[908] = (byte) value;
            if (sha1Hash(table) == -1895613455) {
                break;
            }
        }
        for (int value = 0; value < 7; value++) {
            table[909] = (byte) value;
            if (sha1Hash(table) == 1424279659) {
                break;
            }
        }
        for (int value = 76; value < 87; value++) {
            table[910] = (byte) value;
            if (sha1Hash(table) == 113314444) {
                break;
            }
        }
        for (int value = 8; value < 22; value++) {
            table[911] = (byte) value;
            if (sha1Hash(table) == -977780117) {
                break;
            }
        }
        for (int value = -22; value < -6; value++) {
            table[912] = (byte) value;
            if (sha1Hash(table) == -1677065471) {
                break;
            }
        }
        for (int value = 62; value < 78; value++) {
            table[913] = (byte) value;
            if (sha1Hash(table) == 616498924) {
                break;
            }
        }
        for (int value = 111; value < 128; value++) {
            table[914] = (byte) value;
            if (sha1Hash(table) == -697378579) {
                break;
            }
        }
        for (int value = 105; value < 126; value++) {
            table[915] = (byte) value;
            if (sha1Hash(table) == -81267192) {
                break;
            }
        }
        for (int value = 24; value < 46; value++) {
            table[916] = (byte) value;
            if (sha1Hash(table) == -1116500126) {
                break;
            }
        }
        for (int value = -22; value < 5; value++) {
            table[917] = (byte) value;
            if (sha1Hash(table) == 2121858820) {
                break;
            }
        }
        for (int value = -16; value < -2; value++) {
            table[918] = (byte) value;
            if (sha1Hash(table) == 103633216) {
                break;
            }
        }
        for (int value = 59; value < 63; value++) {
            table[919] = (byte) value;
            if (sha1Hash(table) == 643002061) {
                break;
            }
        }
        for (int value = 115; value < 128; value++) {
            table[920] = (byte) value;
            if (sha1Hash(table) == -1271023726) {
                break;
            }
        }
        for (int value = 3; value < 23; value++) {
            table[921] = (byte) value;
            if (sha1Hash(table) == 1030953100) {
                break;
            }
        }
        for (int value = -13; value < 14; value++) {
            table[922] = (byte) value;
            if (sha1Hash(table) == 1030953100) {
                break;
            }
        }
        for (int value = 21; value < 43; value++) {
            table[923] = (byte) value;
            if (sha1Hash(table) == 95946085) {
                break;
            }
        }
        for (int value = -60; value < -50; value++) {
            table[924] = (byte) value;
            if (sha1Hash(table) == 518856957) {
                break;
            }
        }
        for (int value = 44; value < 69; value++) {
            table[925] = (byte) value;
            if (sha1Hash(table) == 1781326976) {
                break;
            }
        }
        for (int value = 89; value < 95; value++) {
            table[926] = (byte) value;
            if (sha1Hash(table) == 671886732) {
                break;
            }
        }
        for (int value = -95; value < -71; value++) {
            table[927] = (byte) value;
            if (sha1Hash(table) == -1206005994) {
                break;
            }
        }
        for (int value = -88; value < -67; value++) {
            table[928] = (byte) value;
            if (sha1Hash(table) == 1936644385) {
                break;
            }
        }
        for (int value = -109; value < -101; value++) {
            table[929] = (byte) value;
            if (sha1Hash(table) == 1214735545) {
                break;
            }
        }
        for (int value = 83; value < 98; value++) {
            table[930] = (byte) value;
            if (sha1Hash(table) == -50530866) {
                break;
            }
        }
        for (int value = 76; value < 98; value++) {
            table[931] = (byte) value;
            if (sha1Hash(table) == 1759732346) {
                break;
            }
        }
        for (int value = 28; value < 40; value++) {
            table[932] = (byte) value;
            if (sha1Hash(table) == -366205786) {
                break;
            }
        }
        for (int value = 64; value < 76; value++) {
            table[933] = (byte) value;
            if (sha1Hash(table) == -812123038) {
                break;
            }
        }
        for (int value = 36; value < 67; value++) {
            table[934] = (byte) value;
            if (sha1Hash(table) == -597267492) {
                break;
            }
        }
        for (int value = 39; value < 48; value++) {
            table[935] = (byte) value;
            if (sha1Hash(table) == 735603518) {
                break;
            }
        }
        for (int value = -20; value < -17; value++) {
            table[936] = (byte) value;
            if (sha1Hash(table) == -931345770) {
                break;
            }
        }
        for (int value = -69; value < -48; value++) {
            table[937] = (byte) value;
            if (sha1Hash(table) == 1829475845) {
                break;
            }
        }
        for (int value = -109; value < -87; value++) {
            table[938] = (byte) value;
            if (sha1Hash(table) == -719052694) {
                break;
            }
        }
        for (int value = -13; value < 4; value++) {
            table[939] = (byte) value;
            if (sha1Hash(table) == 28915169) {
                break;
            }
        }
        for (int value = 103; value < 113; value++) {
            table[940] = (byte) value;
            if (sha1Hash(table) == -1322985519) {
                break;
            }
        }
        for (int value = 43; value < 61; value++) {
            table[941] = (byte) value;
            if (sha1Hash(table) == -1664948848) {
                break;
            }
        }
        for (int value = 103; value < 111; value++) {
            table[942] = (byte) value;
            if (sha1Hash(table) == -1025664907) {
                break;
            }
        }
        for (int value = -18; value < 2; value++) {
            table[943] = (byte) value;
            if (sha1Hash(table) == -189098688) {
                break;
            }
        }
        for (int value = 114; value < 128; value++) {
            table[944] = (byte) value;
            if (sha1Hash(table) == 1785073125) {
                break;
            }
        }
        for (int value = 40; value < 62; value++) {
            table[945] = (byte) value;
            if (sha1Hash(table) == 2126562139) {
                break;
            }
        }
        for (int value = 115; value < 128; value++) {
            table[946] = (byte) value;
            if (sha1Hash(table) == -914745779) {
                break;
            }
        }
        for (int value = 75; value < 92; value++) {
            table[947] = (byte) value;
            if (sha1Hash(table) == 876357543) {
                break;
            }
        }
        for (int value = -59; value < -38; value++) {
            table[948] = (byte) value;
            if (sha1Hash(table) == -1651278001) {
                break;
            }
        }
        for (int value = -22; value < -7; value++) {
            table[949] = (byte) value;
            if (sha1Hash(table) == 641116363) {
                break;
            }
        }
        for (int value = 85; value < 115; value++) {
            table[950] = (byte) value;
            if (sha1Hash(table) == -981615889) {
                break;
            }
        }
        for (int value = -81; value < -66; value++) {
            table[951] = (byte) value;
            if (sha1Hash(table) == -328464671) {
                break;
            }
        }
        for (int value = -13; value < 6; value++) {
            table[952] = (byte) value;
            if (sha1Hash(table) == 1313598789) {
                break;
            }
        }
        for (int value = 84; value < 104; value++) {
            table[953] = (byte) value;
            if (sha1Hash(table) == -1322678723) {
                break;
            }
        }
        for (int value = 4; value < 18; value++) {
            table[954] = (byte) value;
            if (sha1Hash(table) == 192921134) {
                break;
            }
        }
        for (int value = 105; value < 128; value++) {
            table[955] = (byte) value;
            if (sha1Hash(table) == 898929815) {
                break;
            }
        }
        for (int value = -94; value < -79; value++) {
            table[956] = (byte) value;
            if (sha1Hash(table) == -382718910) {
                break;
            }
        }
        for (int value = 77; value < 95; value++) {
            table[957] = (byte) value;
            if (sha1Hash(table) == 728514566) {
                break;
            }
        }
        for (int value = -88; value < -75; value++) {
            table[958] = (byte) value;
            if (sha1Hash(table) == -1564471675) {
                break;
            }
        }
        for (int value = -83; value < -72; value++) {
            table[959] = (byte) value;
            if (sha1Hash(table) == 1723557733) {
                break;
            }
        }
        for (int value = 125; value < 128; value++) {
            table[960] = (byte) value;
            if (sha1Hash(table) == -92150681) {
                break;
            }
        }
        for (int value = 77; value < 107; value++) {
            table[961] = (byte) value;
            if (sha1Hash(table) == -671631080) {
                break;
            }
        }
        for (int value = -25; value < -20; value++) {
            table[962] = (byte) value;
            if (sha1Hash(table) == 1073385336) {
                break;
            }
        }
        for (int value = 69; value < 91; value++) {
            table[963] = (byte) value;
            if (sha1Hash(table) == -785205148) {
                break;
            }
        }
        for (int value = 92; value < 105; value++) {
            table[964] = (byte) value;
            if (sha1Hash(table) == -2054139626) {
                break;
            }
        }
        for (int value = 67; value < 70; value++) {
            table[965] = (byte) value;
            if (sha1Hash(table) == 1836441955) {
                break;
            }
        }
        for (int value = 25; value < 52; value++) {
            table[966] = (byte) value;
            if (sha1Hash(table) == -1416904280) {
                break;
            }
        }
        for (int value = -97; value < -85; value++) {
            table[967] = (byte) value;
            if (sha1Hash(table) == 1759392468) {
                break;
            }
        }
        for (int value = 110; value < 128; value++) {
            table[968] = (byte) value;
            if (sha1Hash(table) == -1000406370) {
                break;
            }
        }
        for (int value = 42; value < 60; value++) {
            table[969] = (byte) value;
            if (sha1Hash(table) == 717677037) {
                break;
            }
        }
        for (int value = 40; value < 51; value++) {
            table[970] = (byte) value;
            if (sha1Hash(table) == -532315072) {
                break;
            }
        }
        for (int value = -26; value < -7; value++) {
            table[971] = (byte) value;
            if (sha1Hash(table) == -1210419990) {
                break;
            }
        }
        for (int value = -25; value < 5; value++) {
            table[972] = (byte) value;
            if (sha1Hash(table) == 1192124445) {
                break;
            }
        }
        for (int value = -47; value < -41; value++) {
            table[973] = (byte) value;
            if (sha1Hash(table) == -1919977261) {
                break;
            }
        }
        for (int value = 94; value < 108; value++) {
            table[974] = (byte) value;
            if (sha1Hash(table) == -1491610902) {
                break;
            }
        }
        for (int value = 111; value < 128; value++) {
            table[975] = (byte) value;
            if (sha1Hash(table) == -397044196) {
                break;
            }
        }
        for (int value = -5; value < 24; value++) {
            table[976] = (byte) value;
            if (sha1Hash(table) == 1656480909) {
                break;
            }
        }
        for (int value = 46; value < 50; value++) {
            table[977] = (byte) value;
            if (sha1Hash(table) == -1668101057) {
                break;
            }
        }
        for (int value = -4; value < 6; value++) {
            table[978] = (byte) value;
            if (sha1Hash(table) == -1221460465) {
                break;
            }
        }
        for (int value = -43; value < -20; value++) {
            table[979] = (byte) value;
            if (sha1Hash(table) == 902641136) {
                break;
            }
        }
        for (int value = 89; value < 96; value++) {
            table[980] = (byte) value;
            if (sha1Hash(table) == 365441270) {
                break;
            }
        }
        for (int value = -118; value < -107; value++) {
            table[981] = (byte) value;
            if (sha1Hash(table) == 1597875255) {
                break;
            }
        }
        for (int value = -77; value < -61; value++) {
            table[982] = (byte) value;
            if (sha1Hash(table) == 79429397) {
                break;
            }
        }
        for (int value = 77; value < 95; value++) {
            table[983] = (byte) value;
            if (sha1Hash(table) == 23799207) {
                break;
            }
        }
        for (int value = -37; value < -19; value++) {
            table[984] = (byte) value;
            if (sha1Hash(table) == 718194977) {
                break;
            }
        }
        for (int value = 56; value < 80; value++) {
            table[985] = (byte) value;
            if (sha1Hash(table) == -1349847685) {
                break;
            }
        }
        for (int value = 6; value < 18; value++) {
            table[986] = (byte) value;
            if (sha1Hash(table) == -112946944) {
                break;
            }
        }
        for (int value = -38; value < -15; value++) {
            table[987] = (byte) value;
            if (sha1Hash(table) == -723651345) {
                break;
            }
        }
        for (int value = -125; value < -102; value++) {
            table[988] = (byte) value;
            if (sha1Hash(table) == -1118575434) {
                break;
            }
        }
        for (int value = -128; value < -125; value++) {
            table[989] = (byte) value;
            if (sha1Hash(table) == 1776278046) {
                break;
            }
        }
        for (int value = 25; value < 44; value++) {
            table[990] = (byte) value;
            if (sha1Hash(table) == 311038227) {
                break;
            }
        }
        for (int value = -7; value < 9; value++) {
            table[991] = (byte) value;
            if (sha1Hash(table) == 2139069540) {
                break;
            }
        }
        for (int value = 8; value < 17; value++) {
            table[992] = (byte) value;
            if (sha1Hash(table) == 2118024170) {
                break;
            }
        }
        for (int value = 29; value < 54; value++) {
            table[993] = (byte) value;
            if (sha1Hash(table) == -146321947) {
                break;
            }
        }
        for (int value = -10; value < 10; value++) {
            table[994] = (byte) value;
            if (sha1Hash(table) == -187879102) {
                break;
            }
        }
        for (int value = -10; value < -3; value++) {
            table[995] = (byte) value;
            if (sha1Hash(table) == 1795650296) {
                break;
            }
        }
        for (int value = -60; value < -42; value++) {
            table[996] = (byte) value;
            if (sha1Hash(table) == -1299238928) {
                break;
            }
        }
        for (int value = 42; value < 56; value++) {
            table[997] = (byte) value;
            if (sha1Hash(table) == 730026600) {
                break;
            }
        }
        for (int value = 93; value < 102; value++) {
            table[998] = (byte) value;
            if (sha1Hash(table) == 2078214531) {
                break;
            }
        }
        for (int value = -115; value < -101; value++) {
            table[999] = (byte) value;
            if (sha1Hash(table) == -886172878) {
                break;
            }
        }
        for (int value = 53; value < 69; value++) {
            table[1000] = (byte) value;
            if (sha1Hash(table) == -718798638) {
                break;
            }
        }
        for (int value = -44; value < -35; value++) {
            table[1001] = (byte) value;
            if (sha1Hash(table) == 1488068111) {
                break;
            }
        }
        for (int value = 14; value < 26; value++) {
            table[1002] = (byte) value;
            if (sha1Hash(table) == -283752345) {
                break;
            }
        }
        for (int value = 119; value < 128; value++) {
            table[1003] = (byte) value;
            if (sha1Hash(table) == -602586148) {
                break;
            }
        }
        for (int value = -21; value < -4; value++) {
            table[1004] = (byte) value;
            if (sha1Hash(table) == -1891615473) {
                break;
            }
        }
        for (int value = -128; value < -114; value++) {
            table[1005] = (byte) value;
            if (sha1Hash(table) == 56567170) {
                break;
            }
        }
        for (int value = -37; value < -23; value++) {
            table[1006] = (byte) value;
            if (sha1Hash(table) == -441888820) {
                break;
            }
        }
        for (int value = 63; value < 76; value++) {
            table[1007] = (byte) value;
            if (sha1Hash(table) == -1896349199) {
                break;
            }
        }
        for (int value = -45; value < -22; value++) {
            table[1008] = (byte) value;
            if (sha1Hash(table) == 1238410519) {
                break;
            }
        }
        for (int value = 40; value < 46; value++) {
            table[1009] = (byte) value;
            if (sha1Hash(table) == -817346525) {
                break;
            }
        }
        for (int value = 68; value < 84; value++) {
            table[1010] = (byte) value;
            if (sha1Hash(table) == -2007648047) {
                break;
            }
        }
        for (int value = 67; value < 72; value++) {
            table[1011] = (byte) value;
            if (sha1Hash(table) == -215072512) {
                break;
            }
        }
        for (int value = 51; value < 63; value++) {
            table[1012] = (byte) value;
            if (sha1Hash(table) == 162859807) {
                break;
            }
        }
        for (int value = -93; value < -81; value++) {
            table[1013] = (byte) value;
            if (sha1Hash(table) == 1082379988) {
                break;
            }
        }
        for (int value = -74; value < -57; value++) {
            table[1014] = (byte) value;
            if (sha1Hash(table) == 1014502353) {
                break;
            }
        }
        for (int value = 68; value < 84; value++) {
            table[1015] = (byte) value;
            if (sha1Hash(table) == 1884279835) {
                break;
            }
        }
        for (int value = 41; value < 49; value++) {
            table[1016] = (byte) value;
            if (sha1Hash(table) == -2005036130) {
                break;
            }
        }
        for (int value = 68; value < 81; value++) {
            table[1017] = (byte) value;
            if (sha1Hash(table) == 1020148541) {
                break;
            }
        }
        for (int value = -67; value < -56; value++) {
            table[1018] = (byte) value;
            if (sha1Hash(table) == -620907558) {
                break;
            }
        }
        for (int value = 105; value < 125; value++) {
            table[1019] = (byte) value;
            if (sha1Hash(table) == 1912859803) {
                break;
            }
        }
        for (int value = 104; value < 114; value++) {
            table[1020] = (byte) value;
            if (sha1Hash(table) == -106458291) {
                break;
            }
        }
        for (int value = -2; value < 20; value++) {
            table[1021] = (byte) value;
            if (sha1Hash(table) == -591417837) {
                break;
            }
        }
        for (int value = 99; value < 112; value++) {
            table[1022] = (byte) value;
            if (sha1Hash(table) == 1770561333) {
                break;
            }
        }
        for (int value = -62; value < -47; value++) {
            table[1023] = (byte) value;
            if (sha1Hash(table) == -1668999335) {
                break;
            }
        }
        for (int value = 91; value < 104; value++) {
            table[1024] = (byte) value;
            if (sha1Hash(table) == 2069546960) {
                break;
            }
        }
        for (int value = -71; value < -59; value++) {
            table[1025] = (byte) value;
            if (sha1Hash(table) == 539640603) {
                break;
            }
        }
        for (int value = -66; value < -48; value++) {
            table[1026] = (byte) value;
            if (sha1Hash(table) == -2031652226) {
                break;
            }
        }
        for (int value = 42; value < 49; value++) {
            table[1027] = (byte) value;
            if (sha1Hash(table) == 324905660) {
                break;
            }
        }
        for (int value = 34; value < 38; value++) {
            table[1028] = (byte) value;
            if (sha1Hash(table) == -42998506) {
                break;
            }
        }
        for (int value = 76; value < 105; value++) {
            table[1029] = (byte) value;
            if (sha1Hash(table) == 267907164) {
                break;
            }
        }
        for (int value = 100; value < 110; value++) {
            table[1030] = (byte) value;
            if (sha1Hash(table) == -1478964636) {
                break;
            }
        }
        for (int value = -95; value < -84; value++) {
            table[1031] = (byte) value;
            if (sha1Hash(table) == -1519774668) {
                break;
            }
        }
        for (int value = -84; value < -60; value++) {
            table[1032] = (byte) value;
            if (sha1Hash(table) == 688735422) {
                break;
            }
        }
        for (int value = -19; value < -2; value++) {
            table[1033] = (byte) value;
            if (sha1Hash(table) == -290351635) {
                break;
            }
        }
        for (int value = 54; value < 80; value++) {
            table[1034] = (byte) value;
            if (sha1Hash(table) == 831042870) {
                break;
            }
        }
        for (int value = -56; value < -37; value++) {
            table[1035] = (byte) value;
            if (sha1Hash(table) == -1523984943) {
                break;
            }
        }
        for (int value = -44; value < -37; value++) {
            table[1036] = (byte) value;
            if (sha1Hash(table) == 1099867651) {
                break;
            }
        }
        for (int value = 92; value < 111; value++) {
            table[1037] = (byte) value;
            if (sha1Hash(table) == 674804087) {
                break;
            }
        }
        for (int value = 59; value < 83; value++) {
            table[1038] = (byte) value;
            if (sha1Hash(table) == 1790626623) {
                break;
            }
        }
        for (int value = 58; value < 78; value++) {
            table[1039] = (byte) value;
            if (sha1Hash(table) == -768818305) {
                break;
            }
        }
        for (int value = -117; value < -100; value++) {
            table[1040] = (byte) value;
            if (sha1Hash(table) == 1741521749) {
                break;
            }
        }
        for (int value = -92; value < -77; value++) {
            table[1041] = (byte) value;
            if (sha1Hash(table) == 1046622940) {
                break;
            }
        }
        for (int value = 25; value < 35; value++) {
            table[1042] = (byte) value;
            if (sha1Hash(table) == 131154723) {
                break;
            }
        }
        for (int value = -45; value < -36; value++) {
            table[1043] = (byte) value;
            if (sha1Hash(table) == -1935504793) {
                break;
            }
        }
        for (int value = 74; value < 97; value++) {
            table[1044] = (byte) value;
            if (sha1Hash(table) == -1635401377) {
                break;
            }
        }
        for (int value = -121; value < -103; value++) {
            table[1045] = (byte) value;
            if (sha1Hash(table) == -814910483) {
                break;
            }
        }
        for (int value = 77; value < 100; value++) {
            table[1046] = (byte) value;
            if (sha1Hash(table) == -1935093112) {
                break;
            }
        }
        for (int value = 71; value < 90; value++) {
            table[1047] = (byte) value;
            if (sha1Hash(table) == 21594866) {
                break;
            }
        }
        for (int value = -29; value < -9; value++) {
            table[1048] = (byte) value;
            if (sha1Hash(table) == 1560877959) {
                break;
            }
        }
        for (int value = -42; value < -33; value++) {
            table[1049] = (byte) value;
            if (sha1Hash(table) == 415246442) {
                break;
            }
        }
        for (int value = 6; value < 20; value++) {
            table[1050] = (byte) value;
            if (sha1Hash(table) == -535909788) {
                break;
            }
        }
        for (int value = 32; value < 47; value++) {
            table[1051] = (byte) value;
            if (sha1Hash(table) == -1495638850) {
                break;
            }
        }
        for (int value = 31; value < 42; value++) {
            table[1052] = (byte) value;
            if (sha1Hash(table) == -928453993) {
                break;
            }
        }
        for (int value = 108; value < 128; value++) {
            table[1053] = (byte) value;
            if (sha1Hash(table) == 286143750) {
                break;
            }
        }
        for (int value = 99; value < 125; value++) {
            table[1054] = (byte) value;
            if (sha1Hash(table) == -862601809) {
                break;
            }
        }
        for (int value = 97; value < 110; value++) {
            table[1055] = (byte) value;
            if (sha1Hash(table) == 377051823) {
                break;
            }
        }
        for (int value = -70; value < -46; value++) {
            table[1056] = (byte) value;
            if (sha1Hash(table) == 321668981) {
                break;
            }
        }
        for (int value = -128; value < -103; value++) {
            table[1057] = (byte) value;
            if (sha1Hash(table) == 1876499616) {
                break;
            }
        }
        for (int value = -39; value < -31; value++) {
            table[1058] = (byte) value;
            if (sha1Hash(table) == -1189941626) {
                break;
            }
        }
        for (int value = -128; value < -111; value++) {
            table[1059] = (byte) value;
            if (sha1Hash(table) == 584406498) {
                break;
            }
        }
        for (int value = -91; value < -78; value++) {
            table[1060] = (byte) value;
            if (sha1Hash(table) == -425537470) {
                break;
            }
        }
        for (int value = 119; value < 128; value++) {
            table[1061] = (byte) value;
            if (sha1Hash(table) == -854458581) {
                break;
            }
        }
        for (int value = 37; value < 62; value++) {
            table[1062] = (byte) value;
            if (sha1Hash(table) == 2020476650) {
                break;
            }
        }
        for (int value = 66; value < 84; value++) {
            table[1063] = (byte) value;
            if (sha1Hash(table) == -771018202) {
                break;
            }
        }
        for (int value = -128; value < -107; value++) {
            table[1064] = (byte) value;
            if (sha1Hash(table) == 1790081352) {
                break;
            }
        }
        for (int value = 43; value < 57; value++) {
            table[1065] = (byte) value;
            if (sha1Hash(table) == -1739262574) {
                break;
            }
        }
        for (int value = 13; value < 33; value++) {
            table[1066] = (byte) value;
            if (sha1Hash(table) == -584209589) {
                break;
            }
        }
        for (int value = -61; value < -57; value++) {
            table[1067] = (byte) value;
            if (sha1Hash(table) == 1957469241) {
                break;
            }
        }
        for (int value = -99; value < -91; value++) {
            table[1068] = (byte) value;
            if (sha1Hash(table) == 715108778) {
                break;
            }
        }
        for (int value = -10; value < -2; value++) {
            table[1069] = (byte) value;
            if (sha1Hash(table) == -1816293516) {
                break;
            }
        }
        for (int value = 61; value < 63; value++) {
            table[1070] = (byte) value;
            if (sha1Hash(table) == -1284503888) {
                break;
            }
        }
        for (int value = 86; value < 105; value++) {
            table[1071] = (byte) value;
            if (sha1Hash(table) == 1160258161) {
                break;
            }
        }
        for (int value = -78; value < -60; value++) {
            table[1072] = (byte) value;
            if (sha1Hash(table) == -1971354643) {
                break;
            }
        }
        for (int value = 34; value < 50; value++) {
            table[1073] = (byte) value;
            if (sha1Hash(table) == 914415330) {
                break;
            }
        }
        for (int value = -9; value < 5; value++) {
            table[1074] = (byte) value;
            if (sha1Hash(table) == 774031423) {
                break;
            }
        }
        for (int value = 30; value < 53; value++) {
            table[1075] = (byte) value;
            if (sha1Hash(table) == -843226989) {
                break;
            }
        }
        for (int value = 114; value < 121; value++) {
            table[1076] = (byte) value;
            if (sha1Hash(table) == 2136722552) {
                break;
            }
        }
        for (int value = 75; value < 91; value++) {
            table[1077] = (byte) value;
            if (sha1Hash(table) == 1031178992) {
                break;
            }
        }
        for (int value = -125; value < -107; value++) {
            table[1078] = (byte) value;
            if (sha1Hash(table) == -1339278421) {
                break;
            }
        }
        for (int value = 107; value < 128; value++) {
            table[1079] = (byte) value;
            if (sha1Hash(table) == -409523250) {
                break;
            }
        }
        for (int value = -128; value < -117; value++) {
            table[1080] = (byte) value;
            if (sha1Hash(table) == 1219440200) {
                break;
            }
        }
        for (int value = -114; value < -93; value++) {
            table[1081] = (byte) value;
            if (sha1Hash(table) == -585406430) {
                break;
            }
        }
        for (int value = -102; value < -94; value++) {
            table[1082] = (byte) value;
            if (sha1Hash(table) == -1195108797) {
                break;
            }
        }
        for (int value = 75; value < 93; value++) {
            table[1083] = (byte) value;
            if (sha1Hash(table) == -1113766114) {
                break;
            }
        }
        for (int value = 72; value < 77; value++) {
            table[1084] = (byte) value;
            if (sha1Hash(table) == -1683473931) {
                break;
            }
        }
        for (int value = -19; value < -6; value++) {
            table[1085] = (byte) value;
            if (sha1Hash(table) == -1894543455) {
                break;
            }
        }
        for (int value = -65; value < -55; value++) {
            table[1086] = (byte) value;
            if (sha1Hash(table) == -203025370) {
                break;
            }
        }
        for (int value = -97; value < -88; value++) {
            table[1087] = (byte) value;
            if (sha1Hash(table) == 1511454219) {
                break;
            }
        }
        for (int value = -22; value < -5; value++) {
            table[1088] = (byte) value;
            if (sha1Hash(table) == 1303596951) {
                break;
            }
        }
        for (int value = 40; value < 68; value++) {
            table[1089] = (byte) value;
            if (sha1Hash(table) == 1338810706) {
                break;
            }
        }
        for (int value = 43; value < 68; value++) {
            table[1090] = (byte) value;
            if (sha1Hash(table) == 1166892395) {
                break;
            }
        }
        for (int value = 125; value < 128; value++) {
            table[1091] = (byte) value;
            if (sha1Hash(table) == 639176792) {
                break;
            }
        }
        for (int value = 53; value < 58; value++) {
            table[1092] = (byte) value;
            if (sha1Hash(table) == 13873579) {
                break;
            }
        }
        for (int value = 56; value < 79; value++) {
            table[1093] = (byte) value;
            if (sha1Hash(table) == -1536061903) {
                break;
            }
        }
        for (int value = -29; value < -3; value++) {
            table[1094] = (byte) value;
            if (sha1Hash(table) == -230600959) {
                break;
            }
        }
        for (int value = 59; value < 68; value++) {
            table[1095] = (byte) value;
            if (sha1Hash(table) == -491728676) {
                break;
            }
        }
        for (int value = -114; value < -92; value++) {
            table[1096] = (byte) value;
            if (sha1Hash(table) == 537381868) {
                break;
            }
        }
        for (int value = 45; value < 49; value++) {
            table[1097] = (byte) value;
            if (sha1Hash(table) == -2122438547) {
                break;
            }
        }
        for (int value = 8; value < 12; value++) {
            table[1098] = (byte) value;
            if (sha1Hash(table) == -1835926915) {
                break;
            }
        }
        for (int value = 51; value < 67; value++) {
            table[1099] = (byte) value;
            if (sha1Hash(table) == -1056613575) {
                break;
            }
        }
        for (int value = 101; value < 123; value++) {
            table[1100] = (byte) value;
            if (sha1Hash(table) == 892517016) {
                break;
            }
        }
        for (int value = -11; value < -2; value++) {
            table[1101] = (byte) value;
            if (sha1Hash(table) == -718156573) {
                break;
            }
        }
        for (int value = 49; value < 58; value++) {
            table[1102] = (byte) value;
            if (sha1Hash(table) == -1910014935) {
                break;
            }
        }
        for (int value = -60; value < -43; value++) {
            table[1103] = (byte) value;
            if (sha1Hash(table) == -560411929) {
                break;
            }
        }
        for (int value = 14; value < 27; value++) {
            table[1104] = (byte) value;
            if (sha1Hash(table) == -1422731704) {
                break;
            }
        }
        for (int value = -121; value < -105; value++) {
            table[1105] = (byte) value;
            if (sha1Hash(table) == -1353335126) {
                break;
            }
        }
        for (int value = 19; value < 38; value++) {
            table[1106] = (byte) value;
            if (sha1Hash(table) == -1937774756) {
                break;
            }
        }
        for (int value = -94; value < -81; value++) {
            table[1107] = (byte) value;
            if (sha1Hash(table) == 223055326) {
                break;
            }
        }
        for (int value = 94; value < 115; value++) {
            table[1108] = (byte) value;
            if (sha1Hash(table) == -529605477) {
                break;
            }
        }
        for (int value = 96; value < 117; value++) {
            table[1109] = (byte) value;
            if (sha1Hash(table) == -1573229004) {
                break;
            }
        }
        for (int value = 91; value < 106; value++) {
            table[1110] = (byte) value;
            if (sha1Hash(table) == 1524429669) {
                break;
            }
        }
        for (int value = 78; value < 93; value++) {
            table[1111] = (byte) value;
            if (sha1Hash(table) == 1273526199) {
                break;
            }
        }
        for (int value = 19; value < 23; value++) {
            table[1112] = (byte) value;
            if (sha1Hash(table) == -113976421) {
                break;
            }
        }
        for (int value = -104; value < -76; value++) {
            table[1113] = (byte) value;
            if (sha1Hash(table) == 179608375) {
                break;
            }
        }
        for (int value = -103; value < -91; value++) {
            table[1114] = (byte) value;
            if (sha1Hash(table) == -865714081) {
                break;
            }
        }
        for (int value = 46; value < 55; value++) {
            table[1115] = (byte) value;
            if (sha1Hash(table) == -1006404424) {
                break;
            }
        }
        for (int value = 13; value < 29; value++) {
            table[1116] = (byte) value;
            if (sha1Hash(table) == -1099530074) {
                break;
            }
        }
        for (int value = -50; value < -49; value++) {
            table[1117] = (byte) value;
            if (sha1Hash(table) == -1898505483) {
                break;
            }
        }
        for (int value = -71; value < -51; value++) {
            table[1118] = (byte) value;
            if (sha1Hash(table) == 1237171850) {
                break;
            }
        }
        for (int value = 82; value < 106; value++) {
            table[1119] = (byte) value;
            if (sha1Hash(table) == -128529266) {
                break;
            }
        }
        for (int value = -51; value < -47; value++) {
            table[1120] = (byte) value;
            if (sha1Hash(table) == 1285808022) {
                break;
            }
        }
        for (int value = 60; value < 62; value++) {
            table[1121] = (byte) value;
            if (sha1Hash(table) == 1655153060) {
                break;
            }
        }
        for (int value = 8; value < 23; value++) {
            table[1122] = (byte) value;
            if (sha1Hash(table) == -1012135265) {
                break;
            }
        }
        for (int value = -93; value < -81; value++) {
            table[1123] = (byte) value;
            if (sha1Hash(table) == -1769918459) {
                break;
            }
        }
        for (int value = 106; value < 128; value++) {
            table[1124] = (byte) value;
            if (sha1Hash(table) == 1464915343) {
                break;
            }
        }
        for (int value = -63; value < -47; value++) {
            table[1125] = (byte) value;
            if (sha1Hash(table) == 1769380389) {
                break;
            }
        }
        for (int value = 81; value < 104; value++) {
            table[1126] = (byte) value;
            if (sha1Hash(table) == 1985901700) {
                break;
            }
        }
        for (int value = 106; value < 119; value++) {
            table[1127] = (byte) value;
            if (sha1Hash(table) == 1679463784) {
                break;
            }
        }
        for (int value = -128; value < -120; value++) {
            table[1128] = (byte) value;
            if (sha1Hash(table) == -1779399787) {
                break;
            }
        }
        for (int value = 99; value < 112; value++) {
            table[1129] = (byte) value;
            if (sha1Hash(table) == 1385868818) {
                break;
            }
        }
        for (int value = 81; value < 83; value++) {
            table[1130] = (byte) value;
            if (sha1Hash(table) == 780403315) {
                break;
            }
        }
        for (int value = 64; value < 69; value++) {
            table[1131] = (byte) value;
            if (sha1Hash(table) == 1789861278) {
                break;
            }
        }
        for (int value = 84; value < 109; value++) {
            table[1132] = (byte) value;
            if (sha1Hash(table) == -738865635) {
                break;
            }
        }
        for (int value = -77; value < -58; value++) {
            table[1133] = (byte) value;
            if (sha1Hash(table) == 1654404914) {
                break;
            }
        }
        for (int value = -85; value < -67; value++) {
            table[1134] = (byte) value;
            if (sha1Hash(table) == -1989123130) {
                break;
            }
        }
        for (int value = -116; value < -103; value++) {
            table[1135] = (byte) value;
            if (sha1Hash(table) == -57825707) {
                break;
            }
        }
        for (int value = -100; value < -71; value++) {
            table[1136] = (byte) value;
            if (sha1Hash(table) == -1688888018) {
                break;
            }
        }
        for (int value = -36; value < -15; value++) {
            table[1137] = (byte) value;
            if (sha1Hash(table) == -1787332142) {
                break;
            }
        }
        for (int value = 36; value < 61; value++) {
            table[1138] = (byte) value;
            if (sha1Hash(table) == -93238449) {
                break;
            }
        }
        for (int value = 35; value < 57; value++) {
            table[1139] = (byte) value;
            if (sha1Hash(table) == -345647611) {
                break;
            }
        }
        for (int value = 86; value < 99; value++) {
            table[1140] = (byte) value;
            if (sha1Hash(table) == 186267140) {
                break;
            }
        }
        for (int value = 34; value < 42; value++) {
            table[1141] = (byte) value;
            if (sha1Hash(table) == 1486936753) {
                break;
            }
        }
        for (int value = 58; value < 77; value++) {
            table[1142] = (byte) value;
            if (sha1Hash(table) == -846614250) {
                break;
            }
        }
        for (int value = -81; value < -69; value++) {
            table[1143] = (byte) value;
            if (sha1Hash(table) == 1865851303) {
                break;
            }
        }
        for (int value = 27; value < 33; value++) {
            table[1144] = (byte) value;
            if (sha1Hash(table) == -368416257) {
                break;
            }
        }
        for (int value = 20; value < 28; value++) {
            table[1145] = (byte) value;
            if (sha1Hash(table) == 918580835) {
                break;
            }
        }
        for (int value = 38; value < 46; value++) {
            table[1146] = (byte) value;
            if (sha1Hash(table) == -276646959) {
                break;
            }
        }
        for (int value = 72; value < 86; value++) {
            table[1147] = (byte) value;
            if (sha1Hash(table) == 773153098) {
                break;
            }
        }
        for (int value = -9; value < -2; value++) {
            table[1148] = (byte) value;
            if (sha1Hash(table) == -304348006) {
                break;
            }
        }
        for (int value = 86; value < 94; value++) {
            table[1149] = (byte) value;
            if (sha1Hash(table) == 1970590133) {
                break;
            }
        }
        for (int value = -108; value < -86; value++) {
            table[1150] = (byte) value;
            if (sha1Hash(table) == 2121881744) {
                break;
            }
        }
        for (int value = 99; value < 103; value++) {
            table[1151] = (byte) value;
            if (sha1Hash(table) == 1797932072) {
                break;
            }
        }
        for (int value = -49; value < -24; value++) {
            table[1152] = (byte) value;
            if (sha1Hash(table) == 1284293764) {
                break;
            }
        }
        for (int value = 58; value < 81; value++) {
            table[1153] = (byte) value;
            if (sha1Hash(table) == -2058678745) {
                break;
            }
        }
        for (int value = 84; value < 94; value++) {
            table[1154] = (byte) value;
            if (sha1Hash(table) == 1389298913) {
                break;
            }
        }
        for (int value = -6; value < -1; value++) {
            table[1155] = (byte) value;
            if (sha1Hash(table) == -822712090) {
                break;
            }
        }
        for (int value = -46; value < -22; value++) {
            table[1156] = (byte) value;
            if (sha1Hash(table) == 1952964668) {
                break;
            }
        }
        for (int value = 108; value < 127; value++) {
            table[1157] = (byte) value;
            if (sha1Hash(table) == 1253973916) {
                break;
            }
        }
        for (int value = 47; value < 62; value++) {
            table[1158] = (byte) value;
            if (sha1Hash(table) == 689589569) {
                break;
            }
        }
        for (int value = -105; value < -86; value++) {
            table[1159] = (byte) value;
            if (sha1Hash(table) == 1138361049) {
                break;
            }
        }
        for (int value = 95; value < 119; value++) {
            table[1160] = (byte) value;
            if (sha1Hash(table) == -1595235630) {
                break;
            }
        }
        for (int value = -44; value < -25; value++) {
            table[1161] = (byte) value;
            if (sha1Hash(table) == 2082774082) {
                break;
            }
        }
        for (int value = -123; value < -103; value++) {
            table[1162] = (byte) value;
            if (sha1Hash(table) == -1616042348) {
                break;
            }
        }
        for (int value = 64; value < 83; value++) {
            table[1163] = (byte) value;
            if (sha1Hash(table) == -1166682321) {
                break;
            }
        }
        for (int value = -46; value < -28; value++) {
            table[1164] = (byte) value;
            if (sha1Hash(table) == 1022694402) {
                break;
            }
        }
        for (int value = -128; value < -108; value++) {
            table[1165] = (byte) value;
            if (sha1Hash(table) == -1731335290) {
                break;
            }
        }
        for (int value = 99; value < 118; value++) {
            table[1166] = (byte) value;
            if (sha1Hash(table) == -560407272) {
                break;
            }
        }
        for (int value = 61; value < 72; value++) {
            table[1167] = (byte) value;
            if (sha1Hash(table) == -2052585880) {
                break;
            }
        }
        for (int value = 7; value < 23; value++) {
            table[1168] = (byte) value;
            if (sha1Hash(table) == -1818534330) {
                break;
            }
        }
        for (int value = -88; value < -78; value++) {
            table[1169] = (byte) value;
            if (sha1Hash(table) == 136950882) {
                break;
            }
        }
        return table;
    }
}
