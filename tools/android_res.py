#!/usr/bin/env python3
"""Build step: makes the app's R classes and resource APK with Debian's aapt 1.

Copies each unpacked AAR's res/ and adapts it to aapt 1 and the API 29 framework (see GUIDE),
links them with the app's res/, writes R.java for the app and every library package, and the
test_config.properties that Robolectric reads.
Usage: android_res.py <project dir> <unpacked AAR dir> <build dir>
"""
import os, re, shutil, subprocess, sys
import xml.etree.ElementTree as ET

FRAMEWORK = '/usr/share/android-framework-res/framework-res.apk'
ANDROID_NS = 'http://schemas.android.com/apk/res/android'


def framework_attrs():
    out = subprocess.run(['aapt', 'dump', 'resources', FRAMEWORK], capture_output=True, text=True).stdout
    return set(re.findall(r'spec resource 0x\w+ android:attr/(\w+): flags=0x4', out))


def too_new(folder):
    m = re.search(r'-v(\d+)$', folder)
    return m is not None and int(m.group(1)) > 29


def namespaces(text):
    for prefix, uri in re.findall(r'xmlns:(\w+)="([^"]+)"', text):
        if not re.match(r'ns\d+$', prefix):
            ET.register_namespace(prefix, uri)


def clean_values(text, known, macros, local_attrs):
    namespaces(text)
    root = ET.fromstring(text)
    for el in list(root):
        name = el.get('name', '')
        if el.tag == 'macro':
            root.remove(el)
        elif el.tag == 'id':
            el.tag = 'item'
            el.set('type', 'id')
        elif el.tag == 'dimen' and (el.text or '').strip().endswith('%'):
            el.tag = 'item'
            el.set('type', 'dimen')
            el.set('format', 'fraction')
        elif el.tag == 'attr' and name.startswith('android:'):
            if name[8:] not in known:
                root.remove(el)
            else:
                el.attrib.pop('format', None)
        elif el.tag == 'declare-styleable':
            seen = set()
            for attr in list(el):
                an = attr.get('name', '')
                if an in seen:
                    el.remove(attr)
                    continue
                seen.add(an)
                if an.startswith('android:'):
                    if an[8:] in known:
                        attr.attrib.pop('format', None)
                    else:
                        attr.set('name', 'zzAndroid_' + an[8:])
                        local_attrs.add('zzAndroid_' + an[8:])
        elif el.tag == 'style':
            for item in list(el):
                iname = item.get('name', '')
                if iname.startswith('android:') and iname[8:] not in known:
                    el.remove(item)
    out = ET.tostring(root, encoding='unicode')
    return '<?xml version="1.0" encoding="utf-8"?>\n' + out


def clean_other(text, known):
    text = text.replace('"@id/', '"@+id/')

    def drop(m):
        return '' if m.group(1) not in known else m.group(0)
    return re.sub(r'\s+android:(\w+)="[^"]*"', drop, text)


def apply_macros(text, macros):
    return re.sub(r'@macro/(\w+)', lambda m: macros.get(m.group(1), m.group(0)), text)


def prepare_library(src, dst, known, local_attrs):
    macros = {}
    for folder in os.listdir(src):
        if folder.startswith('values') and not too_new(folder):
            for f in os.listdir(os.path.join(src, folder)):
                text = open(os.path.join(src, folder, f), encoding='utf-8').read()
                for name, value in re.findall(r'<macro name="(\w+)">([^<]*)</macro>', text):
                    macros[name] = value
    for folder in os.listdir(src):
        if too_new(folder):
            continue
        os.makedirs(os.path.join(dst, folder), exist_ok=True)
        for f in os.listdir(os.path.join(src, folder)):
            s, d = os.path.join(src, folder, f), os.path.join(dst, folder, f)
            if not f.endswith('.xml'):
                shutil.copyfile(s, d)
                continue
            text = apply_macros(open(s, encoding='utf-8').read(), macros)
            if folder.startswith('values'):
                text = clean_values(text, known, macros, local_attrs)
            else:
                text = clean_other(text, known)
            open(d, 'w', encoding='utf-8').write(text)


def main():
    project, aars, build = sys.argv[1:4]
    known = framework_attrs()
    res_root = os.path.join(build, 'aapt-res')
    shutil.rmtree(res_root, ignore_errors=True)
    # aapt 1 has no navigation resource type: graphs go in as xml and get an R.navigation alias.
    app_res = os.path.join(res_root, 'app')
    shutil.copytree(os.path.join(project, 'src/main/res'), app_res)
    graphs = []
    nav = os.path.join(app_res, 'navigation')
    if os.path.isdir(nav):
        graphs = [f[:-4] for f in os.listdir(nav)]
        os.makedirs(os.path.join(app_res, 'xml'), exist_ok=True)
        for f in os.listdir(nav):
            shutil.move(os.path.join(nav, f), os.path.join(app_res, 'xml', f))
        os.rmdir(nav)
        for dirpath, _, files in os.walk(app_res):
            for f in files:
                if f.endswith('.xml'):
                    path = os.path.join(dirpath, f)
                    text = open(path, encoding='utf-8').read()
                    if '@navigation/' in text:
                        open(path, 'w', encoding='utf-8').write(text.replace('@navigation/', '@xml/'))
    libs, packages, local_attrs = [], [], set()
    for lib in sorted(os.listdir(aars)):
        manifest = os.path.join(aars, lib, 'AndroidManifest.xml')
        if not os.path.exists(manifest):
            continue
        packages.append(re.search(r'package="([^"]+)"', open(manifest, encoding='utf-8').read()).group(1))
        res = os.path.join(aars, lib, 'res')
        if os.path.isdir(res) and os.listdir(res):
            dst = os.path.join(res_root, lib)
            prepare_library(res, dst, known, local_attrs)
            libs.append(dst)
    if local_attrs:
        decl = os.path.join(res_root, 'zz-android-attrs', 'values')
        os.makedirs(decl)
        items = ''.join(f'<attr name="{a}" format="reference|string|integer|boolean|color|float|dimension|fraction"/>'
                        for a in sorted(local_attrs))
        open(os.path.join(decl, 'attrs.xml'), 'w').write(f'<resources>{items}</resources>')
        libs.append(os.path.dirname(decl))
    gen = os.path.join(build, 'generated-sources', 'r')
    shutil.rmtree(gen, ignore_errors=True)
    os.makedirs(gen)
    apk = os.path.join(build, 'resources.ap_')
    cmd = ['aapt', 'package', '-f', '-m', '--auto-add-overlay', '-M', os.path.join(project, 'src/main/AndroidManifest.xml'),
           '-S', app_res] + [a for lib in libs for a in ('-S', lib)] + \
          ['-I', FRAMEWORK, '-J', gen, '-F', apk, '--extra-packages', ':'.join(p for p in packages if p != 'com.galnobex.live')]
    if subprocess.run(cmd).returncode:
        sys.exit('aapt failed')
    for dirpath, _, files in os.walk(gen):
        for f in files:
            path = os.path.join(dirpath, f)
            text = open(path, encoding='utf-8').read().replace('_zzAndroid_', '_android_')
            if graphs and path.endswith(os.path.join('com', 'galnobex', 'live', 'R.java')):
                ids = ''.join(f'        public static final int {g}=R.xml.{g};\n' for g in graphs)
                text = text.replace('public final class R {', 'public final class R {\n    public static final class navigation {\n' + ids + '    }', 1)
            open(path, 'w', encoding='utf-8').write(text)
    config = os.path.join(build, 'test-classes', 'com', 'android', 'tools')
    os.makedirs(config, exist_ok=True)
    with open(os.path.join(config, 'test_config.properties'), 'w') as out:
        out.write(f'android_resource_apk={os.path.abspath(apk)}\n'
                  f'android_merged_manifest={os.path.abspath(os.path.join(project, "src/main/AndroidManifest.xml"))}\n'
                  'android_custom_package=com.galnobex.live\n')


if __name__ == '__main__':
    main()
