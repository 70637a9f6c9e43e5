#!/usr/bin/env python3
"""Build step: unpacks each AAR that maven-dependency-plugin copied into <aar dir>/<group.artifact>/,
and puts the classes of all of them (classes.jar and libs/*.jar) into <classes dir>.
A library built on the old support library (uCrop 2.2.0, the only uCrop the registry serves) is moved
to AndroidX on the way, as Android's Jetifier does: the support names it uses, in its classes and
its res XML, are renamed to their AndroidX classes.
Usage: unpack_aars.py <aar dir> <classes dir>
"""
import glob, os, re, struct, sys, zipfile

JETIFY = [(b'android/support/annotation/', b'androidx/annotation/'),
          (b'android/support/v4/app/Fragment', b'androidx/fragment/app/Fragment'),
          (b'android/support/v4/content/ContextCompat', b'androidx/core/content/ContextCompat'),
          (b'android/support/v7/app/', b'androidx/appcompat/app/'),
          (b'android/support/v7/widget/Toolbar', b'androidx/appcompat/widget/Toolbar')]


def jetify_text(data):
    for old, new in JETIFY:
        data = data.replace(old, new).replace(old.replace(b'/', b'.'), new.replace(b'/', b'.'))
    return data


def jetify_class(data):
    """Renames inside the class file's CONSTANT_Utf8 entries, the only place class names are kept."""
    if b'android/support/' not in data:
        return data
    out, i = [data[:10]], 10
    count = struct.unpack('>H', data[8:10])[0]
    sizes = {3: 4, 4: 4, 5: 8, 6: 8, 7: 2, 8: 2, 9: 4, 10: 4, 11: 4, 12: 4, 15: 3, 16: 2, 17: 4, 18: 4, 19: 2, 20: 2}
    k = 1
    while k < count:
        tag = data[i]
        if tag == 1:
            n = struct.unpack('>H', data[i + 1:i + 3])[0]
            text = jetify_text(data[i + 3:i + 3 + n])
            out.append(bytes([1]) + struct.pack('>H', len(text)) + text)
            i += 3 + n
        else:
            out.append(data[i:i + 1 + sizes[tag]])
            i += 1 + sizes[tag]
        k += 2 if tag in (5, 6) else 1
    out.append(data[i:])
    return b''.join(out)

aars, classes = sys.argv[1:3]
for aar in sorted(glob.glob(os.path.join(aars, '*', '*.aar'))):
    folder = os.path.dirname(aar)
    done = os.path.join(folder, '.unpacked-jetified')
    if os.path.exists(done) and os.path.getmtime(done) >= os.path.getmtime(aar) and os.path.isdir(classes):
        continue
    with zipfile.ZipFile(aar) as z:
        z.extractall(folder)
    for jar in [os.path.join(folder, 'classes.jar')] + sorted(glob.glob(os.path.join(folder, 'libs', '*.jar'))):
        if os.path.exists(jar):
            with zipfile.ZipFile(jar) as z:
                for n in z.namelist():
                    if n.endswith('/') or (n.startswith('META-INF/') and not n.endswith('.kotlin_module')):
                        continue
                    target = os.path.join(classes, n)
                    os.makedirs(os.path.dirname(target), exist_ok=True)
                    with open(target, 'wb') as f:
                        f.write(jetify_class(z.read(n)) if n.endswith('.class') else z.read(n))
    for xml in glob.glob(os.path.join(folder, 'res', '*', '*.xml')):
        with open(xml, 'rb') as f:
            data = f.read()
        if b'android.support.' in data:
            with open(xml, 'wb') as f:
                f.write(jetify_text(data))
    open(done, 'w').close()
