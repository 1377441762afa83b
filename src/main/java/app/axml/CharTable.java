/*
 * Builds a table once, at class load, that pairs each character of the Latin QWERTY layout with
 * the Cyrillic letter on the same key of the Russian layout, lowercase with lowercase and shifted
 * with shifted. Pairs follow key position, so punctuation keys such as ';', ',' and '.' pair with
 * ж, б and ю. The map is published through charMap only after every entry is added.
 */
package app.axml;

public abstract class CharTable {

    /**
     * Digits, '/', '?' and the space have no entry.
     */
    public final static StringMap charMap;

    static {
        StringMap map = new StringMap();
        map.put('`', 'ё');
        map.put('q', 'й');
        map.put('w', 'ц');
        map.put('e', 'у');
        map.put('r', 'к');
        map.put('t', 'е');
        map.put('y', 'н');
        map.put('u', 'г');
        map.put('i', 'ш');
        map.put('o', 'щ');
        map.put('p', 'з');
        map.put('[', 'х');
        map.put(']', 'ъ');

        map.put('a', 'ф');
        map.put('s', 'ы');
        map.put('d', 'в');
        map.put('f', 'а');
        map.put('g', 'п');
        map.put('h', 'р');
        map.put('j', 'о');
        map.put('k', 'л');
        map.put('l', 'д');
        map.put(';', 'ж');
        map.put('\'', 'э');

        map.put('z', 'я');
        map.put('x', 'ч');
        map.put('c', 'с');
        map.put('v', 'м');
        map.put('b', 'и');
        map.put('n', 'т');
        map.put('m', 'ь');
        map.put(',', 'б');
        map.put('.', 'ю');

        map.put('~', 'Ё');
        map.put('Q', 'Й');
        map.put('W', 'Ц');
        map.put('E', 'У');
        map.put('R', 'К');
        map.put('T', 'Е');
        map.put('Y', 'Н');
        map.put('U', 'Г');
        map.put('I', 'Ш');
        map.put('O', 'Щ');
        map.put('P', 'З');
        map.put('{', 'Х');
        map.put('}', 'Ъ');

        map.put('A', 'Ф');
        map.put('S', 'Ы');
        map.put('D', 'В');
        map.put('F', 'А');
        map.put('G', 'П');
        map.put('H', 'Р');
        map.put('J', 'О');
        map.put('K', 'Л');
        map.put('L', 'Д');
        map.put(':', 'Ж');
        map.put('"', 'Э');

        map.put('Z', 'Я');
        map.put('X', 'Ч');
        map.put('C', 'С');
        map.put('V', 'М');
        map.put('B', 'И');
        map.put('N', 'Т');
        map.put('M', 'Ь');
        map.put('<', 'Б');
        map.put('>', 'Ю');
        charMap = map;
    }

}
