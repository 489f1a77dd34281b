#!/usr/bin/env python3
"""Copies each AAR's res/ (DEPS/aar/<name>/res) to DEPS/libres/<name>/res, rewritten so that
Debian's aapt (aapt1, API 29 framework) accepts it:
- resource dirs with a -vNN qualifier above 29 are dropped (the lower versions are used);
- <id>, <font> and fraction <dimen> values become <item type=...>;
- <macro> values are dropped and each @macro/name is replaced by its value;
- format= is dropped from android: attrs inside declare-styleable;
- forward "@id/" references in non-values XML become "@+id/";
- android:lStar (API 31) is taken out of styleables; the names are written to
  DEPS/libres/removed-styleable-attrs.json so that gen-r.py puts it back into R.
Also writes DEPS/aar-pkgs.txt: <name> <manifest package>."""
import json, os, re, shutil, sys

D = sys.argv[1]
src, dst = os.path.join(D, 'aar'), os.path.join(D, 'libres')
shutil.rmtree(dst, ignore_errors=True)
removed = {}
pkgs = []
VER = re.compile(r'-v(\d+)(?:$|-)')


def fix_values(text, macros):
    text = re.sub(r'<id\s+name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', text)
    text = re.sub(r'<id\s+name="([^"]+)"\s*>([^<]*)</id>', r'<item type="id" name="\1">\2</item>', text)
    text = re.sub(r'<font\s+name="([^"]+)"\s*>([^<]*)</font>', r'<item type="font" name="\1">\2</item>', text)
    text = re.sub(r'<dimen\s+name="([^"]+)"\s*>([^<]*%)</dimen>', r'<item type="dimen" name="\1">\2</item>', text)
    text = re.sub(r'<macro\s+name="[^"]+"\s*>[^<]*</macro>', '', text)

    def styleable(m):
        body = re.sub(r'<attr\s+(?:format="[^"]*"\s+)?(name="android:[^"]+")(?:\s+format="[^"]*")?', r'<attr \1', m.group(0))
        name = m.group(1)
        if re.search(r'<attr\s+name="android:lStar"\s*/>', body):
            body = re.sub(r'\s*<attr\s+name="android:lStar"\s*/>', '', body)
            removed.setdefault(name, []).append('android:lStar')
        return body
    return re.sub(r'<declare-styleable\s+name="([^"]+)"[^>]*>.*?</declare-styleable>', styleable, text, flags=re.S)


def expand_macros(text, macros):
    for _ in range(10):
        new = re.sub(r'@macro/([A-Za-z0-9_.]+)', lambda m: macros.get(m.group(1), m.group(0)), text)
        if new == text:
            break
        text = new
    return text


for name in sorted(os.listdir(src)):
    man = os.path.join(src, name, 'AndroidManifest.xml')
    pkg = re.search(r'package="([^"]+)"', open(man).read()).group(1) if os.path.exists(man) else ''
    res = os.path.join(src, name, 'res')
    if not os.path.isdir(res) or not any(fs for _, _, fs in os.walk(res)):
        continue
    pkgs.append(f'{name} {pkg}')
    macros = {}
    for sub in os.listdir(res):
        if sub.startswith('values'):
            for f in os.listdir(os.path.join(res, sub)):
                for m in re.finditer(r'<macro\s+name="([^"]+)"\s*>([^<]*)</macro>', open(os.path.join(res, sub, f), encoding='utf-8').read()):
                    macros[m.group(1)] = m.group(2).strip()
    for sub in os.listdir(res):
        v = VER.search(sub)
        if v and int(v.group(1)) > 29:
            continue
        os.makedirs(os.path.join(dst, name, 'res', sub))
        for f in os.listdir(os.path.join(res, sub)):
            p, q = os.path.join(res, sub, f), os.path.join(dst, name, 'res', sub, f)
            if not f.endswith('.xml'):
                shutil.copy(p, q)
                continue
            text = open(p, encoding='utf-8').read()
            if sub.startswith('values'):
                text = fix_values(text, macros)
            else:
                text = text.replace('="@id/', '="@+id/')
            open(q, 'w', encoding='utf-8').write(expand_macros(text, macros))
os.makedirs(dst, exist_ok=True)
json.dump(removed, open(os.path.join(dst, 'removed-styleable-attrs.json'), 'w'), indent=1)
open(os.path.join(D, 'aar-pkgs.txt'), 'w').write('\n'.join(pkgs) + '\n')
