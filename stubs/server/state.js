// Stand-in for the app's backend server (the real one can't be had): in-memory state, seed data,
// password hashing, tokens, response helpers and the placeholder images it serves.
'use strict';
const crypto = require('node:crypto');
const fs = require('node:fs');
const path = require('node:path');
const zlib = require('node:zlib');

const PORT = Number(process.env.PORT || 3000);
const HOST = process.env.HOST || '127.0.0.1';
const BASE = `http://${HOST}:${PORT}`;
const ACCESS_TTL_MS = Number(process.env.ACCESS_TOKEN_TTL_S || 3600) * 1000;
const REFRESH_TTL_MS = 30 * 24 * 3600 * 1000;
const OTP_TTL_MS = 5 * 60 * 1000;
const EXCHANGE_RATE = 10;      // 1 gem -> 10 gold (the wallet screen's rate)
const COINS_PER_GEM = 10;      // a gift worth N coins earns its receiver N/10 gems (prices are multiples of 10)
const PACK_VERSION = 1;
// The HMAC key that signs requests and socket messages; stubs/native returns the same bytes.
const SIGNING_KEY = fs.readFileSync(path.join(__dirname, 'signing-key.txt')).toString('utf8').replace(/\r?\n$/, '');

// ---------- helpers ----------
const hashPassword = (pw) => {
  const salt = crypto.randomBytes(16);
  return salt.toString('hex') + ':' + crypto.scryptSync(String(pw), salt, 32).toString('hex');
};
const checkPassword = (pw, stored) => {
  if (!stored || pw == null) return false;
  const [salt, hash] = stored.split(':');
  const got = crypto.scryptSync(String(pw), Buffer.from(salt, 'hex'), 32);
  return crypto.timingSafeEqual(got, Buffer.from(hash, 'hex'));
};
const sign = (userId, data, ts) =>
  crypto.createHmac('sha256', SIGNING_KEY).update(`${userId}|${data}|${ts}`).digest('base64');
const signatureOk = (userId, data, ts, sig) => {
  const want = Buffer.from(sign(userId, data, ts));
  const got = Buffer.from(String(sig || ''));
  return want.length === got.length && crypto.timingSafeEqual(want, got);
};
const randomToken = () => crypto.randomBytes(24).toString('hex');
const digits = (s) => String(s || '').replace(/\D/g, '');
const asset = (url, mimeType = 'image/png', size = 0) => (url ? { url, size, mimeType } : null);

function ok(res, data, message = 'OK') { res.json({ status: 200, message, data }); }
function fail(res, code, message, extra = {}) {
  res.statusMessage = message.replace(/[^\x20-\x7e]/g, '').trim() || 'Error';
  res.status(code).json({ status: code, message, data: null, ...extra });
}

// A solid-colour PNG (placeholder art for flags, gifts, emojis, backgrounds, avatars).
const crcTable = Array.from({ length: 256 }, (_, n) => {
  let c = n;
  for (let k = 0; k < 8; k++) c = c & 1 ? 0xedb88320 ^ (c >>> 1) : c >>> 1;
  return c >>> 0;
});
const crc32 = (buf) => { let c = 0xffffffff; for (const b of buf) c = crcTable[(c ^ b) & 0xff] ^ (c >>> 8); return (c ^ 0xffffffff) >>> 0; };
function chunk(type, data) {
  const len = Buffer.alloc(4); len.writeUInt32BE(data.length);
  const td = Buffer.concat([Buffer.from(type), data]);
  const crc = Buffer.alloc(4); crc.writeUInt32BE(crc32(td));
  return Buffer.concat([len, td, crc]);
}
function solidPng(name, size = 32) {
  const h = crypto.createHash('md5').update(name).digest();
  const row = Buffer.alloc(1 + size * 3);
  for (let x = 0; x < size; x++) h.copy(row, 1 + x * 3, 0, 3);
  const ihdr = Buffer.alloc(13);
  ihdr.writeUInt32BE(size, 0); ihdr.writeUInt32BE(size, 4); ihdr[8] = 8; ihdr[9] = 2;
  return Buffer.concat([Buffer.from([137, 80, 78, 71, 13, 10, 26, 10]), chunk('IHDR', ihdr),
    chunk('IDAT', zlib.deflateSync(Buffer.concat(Array(size).fill(row)))), chunk('IEND', Buffer.alloc(0))]);
}

// ---------- state ----------
const db = {};
let nextUser, nextRoom, nextMsg;
const newUserId = () => String(nextUser++);
const newSolanId = (id) => String(1000000 + Number(id));

function makeUser(f) {
  const id = f.id || newUserId();
  const u = {
    id, solanId: newSolanId(id), name: `User ${newSolanId(id)}`, phone: null, email: null, passwordHash: null,
    avatar: null, gender: null, bio: '', country: null, countryFlag: null, language: null, latitude: null, longitude: null,
    birthday: null, gold: 0, gems: 0, role: 'user', permissions: { isRechargeAgent: false, isHostAgent: false },
    followers: new Set(), following: new Set(), level: 1, banned: false,
    agency: null, micMs: 0, micDays: new Set(), giftGems: 0, createdAt: Date.now(), ...f,
  };
  db.users.set(id, u);
  return u;
}

function makeRoom(f) {
  const id = f.id || String(nextRoom++);
  const r = {
    id, title: 'Room', ownerId: null, type: 'audio', roomImage: null, roomBackground: null, themeSpotlightImage: null,
    notice: '', isLocked: false, passwordHash: null, roomThemeId: 'CLASSIC_8', maxSeats: 8, seats: [],
    admins: new Set(), banned: new Map(), mutedUsers: new Set(), messages: [], votes: new Map(),
    micRequests: new Map(), invites: new Map(), online: new Map(), passed: new Set(), lastSeen: new Map(),
    createdAt: Date.now(), ...f,
  };
  r.seats = Array.from({ length: r.maxSeats }, (_, index) => ({ index, userId: null, isMuted: false, isLocked: false, since: 0, dailyGems: 0 }));
  db.rooms.set(id, r);
  return r;
}

const COUNTRIES = [
  { id: 1, code: 'EG', name_ar: 'مصر', name_en: 'Egypt', dial_code: '+20', length: 10 },
  { id: 2, code: 'SA', name_ar: 'السعودية', name_en: 'Saudi Arabia', dial_code: '+966', length: 9 },
  { id: 3, code: 'AE', name_ar: 'الإمارات', name_en: 'United Arab Emirates', dial_code: '+971', length: 9 },
  { id: 4, code: 'MA', name_ar: 'المغرب', name_en: 'Morocco', dial_code: '+212', length: 9 },
  { id: 5, code: 'US', name_ar: 'الولايات المتحدة', name_en: 'United States', dial_code: '+1', length: 10 },
].map((c) => ({ ...c, flag_url: `${BASE}/assets/flags/${c.code.toLowerCase()}.png` }));

const PRIVACY = [
  'Privacy policy (test server).',
  '1. We keep your phone number, profile and room activity to run the service.',
  '2. Chat messages are kept only for the room they were sent in.',
  '3. Purchases are checked with the store before coins are added.',
  '4. You can ask for your account to be deleted at any time.',
].join('\n');

const GIFTS = [
  [1, 'Rose', 10, 'lucky'], [2, 'Lucky Clover', 50, 'lucky'], [3, 'Heart', 100, 'premium'],
  [4, 'Crown', 500, 'premium'], [5, 'Rocket', 1000, 'premium'], [6, 'Applause', 20, 'interactive'],
].map(([id, name, price, type]) => ({ id, name, price, type, thumbnailUrl: `${BASE}/assets/gifts/${id}.png`, localPath: null, soundUrl: null }));

const PACKAGES = [
  { id: 'coins_100', coins: 100, formattedPrice: '$0.99' }, { id: 'coins_500', coins: 500, formattedPrice: '$4.99' },
  { id: 'coins_1200', coins: 1200, formattedPrice: '$9.99' }, { id: 'coins_6500', coins: 6500, formattedPrice: '$49.99' },
];

const EMOJIS = ['smile', 'laugh', 'love', 'cool', 'sad', 'clap'].map((name, i) => ({ id: i + 1, name, url: `${BASE}/assets/emojis/${name}.png` }));
const BACKGROUNDS = ['night', 'sunset', 'ocean', 'forest'].map((n) => `${BASE}/assets/backgrounds/${n}.png`);

// The gift pack: "SOLA", version, count, header size (16), then 44-byte entries, then the blobs
// (per gift: a stand-in animation, the thumbnail and a stand-in sound; the app's players are stand-ins too).
function buildGiftPack() {
  const types = ['lucky', 'premium', 'interactive'];
  const blobs = GIFTS.map((g) => [Buffer.from(`animation ${g.id}`), solidPng(`gifts/${g.id}`), Buffer.from(`sound ${g.id}`)]);
  const header = Buffer.alloc(16);
  header.write('SOLA', 0, 'ascii'); header.writeInt32LE(PACK_VERSION, 4);
  header.writeInt32LE(GIFTS.length, 8); header.writeInt32LE(16, 12);
  let offset = 16 + 44 * GIFTS.length;
  const entries = GIFTS.map((g, i) => {
    const e = Buffer.alloc(44);
    e.writeInt32LE(g.id, 0);
    blobs[i].forEach((b, k) => { e.writeBigInt64LE(BigInt(offset), 4 + 12 * k); e.writeInt32LE(b.length, 12 + 12 * k); offset += b.length; });
    e.writeInt8(types.indexOf(g.type), 40);
    return e;
  });
  return Buffer.concat([header, ...entries, ...blobs.flat()]);
}
const GIFT_PACK = buildGiftPack();
const GIFT_PACK_MD5 = crypto.createHash('md5').update(GIFT_PACK).digest('hex');

function reset() {
  nextUser = 1001; nextRoom = 5001; nextMsg = 1;
  Object.assign(db, {
    users: new Map(), rooms: new Map(), access: new Map(), refresh: new Map(), otps: new Map(),
    files: new Map(), reports: [], googleTokens: new Map(), giftTx: new Set(),
  });
  const pw = hashPassword('secret12');
  const host = makeUser({ name: 'Host Demo', phone: '+201000000001', passwordHash: pw, gold: 5000, gems: 2000, country: 'EG', bio: 'Hosting every night' });
  makeUser({ name: 'Guest Demo', phone: '+201000000002', passwordHash: pw, gold: 1000, country: 'EG' });
  const agent = makeUser({
    name: 'Agent Demo', phone: '+966500000003', email: 'agent@example.com', passwordHash: pw, gold: 200, country: 'SA',
    permissions: { isRechargeAgent: true, isHostAgent: true },
  });
  agent.agency = { stock: 100000, transactions: [], hosts: new Map([[host.id, Date.now()]]) };
  makeRoom({ title: 'Evening Talk', ownerId: host.id, notice: 'Be kind to each other' });
  makeRoom({ title: 'Private Lounge', ownerId: agent.id, isLocked: true, passwordHash: hashPassword('123456'), roomThemeId: 'PANEL_6', maxSeats: 6 });
}
reset();

// ---------- tokens ----------
function issueTokens(user) {
  const token = randomToken(); const refreshToken = randomToken();
  db.access.set(token, { userId: user.id, exp: Date.now() + ACCESS_TTL_MS });
  db.refresh.set(refreshToken, { userId: user.id, exp: Date.now() + REFRESH_TTL_MS });
  return { token, refreshToken };
}
function userForToken(token) {
  const t = token && db.access.get(token);
  if (!t) return { error: 'Invalid token' };
  if (t.exp <= Date.now()) return { error: 'Token expired' };
  const user = db.users.get(t.userId);
  return user ? { user } : { error: 'Invalid token' };
}

// ---------- views ----------
const avatarOf = (u) => u.avatar || asset(`${BASE}/assets/avatars/${u.id}.png`);
function publicUser(u, viewer) {
  const self = viewer && viewer.id === u.id;
  const seat = [...db.rooms.values()].flatMap((r) => r.seats).find((s) => s.userId === u.id);
  return {
    id: u.id, solanId: u.solanId, name: u.name, avatar: avatarOf(u), gender: u.gender, bio: u.bio,
    country: u.country, countryFlag: u.country ? `${BASE}/assets/flags/${u.country.toLowerCase()}.png` : null,
    language: u.language, followersCount: u.followers.size, followingCount: u.following.size,
    level: u.level, role: u.role, permissions: u.permissions, dailyGems: seat ? seat.dailyGems : 0,
    isFollowing: !!viewer && !self && viewer.following.has(u.id),
    ...(self ? { gold: u.gold, gems: u.gems, latitude: u.latitude, longitude: u.longitude } : {}),
  };
}
const seatUser = (u) => ({ id: u.id, _id: u.id, name: u.name, solanId: u.solanId, avatar: avatarOf(u) });

function roomView(r, viewer) {
  const owner = db.users.get(r.ownerId);
  return {
    _id: r.id, id: r.id, title: r.title, type: r.type, status: 'active', notice: r.notice,
    owner: owner ? { ...seatUser(owner) } : r.ownerId,
    roomImage: r.roomImage, roomBackground: r.roomBackground, themeSpotlightImage: r.themeSpotlightImage,
    isLocked: r.isLocked, maxSeats: r.maxSeats, roomThemeId: r.roomThemeId,
    onLineCount: r.online.size, popularity: r.online.size,
    likesCount: [...r.votes.values()].filter((v) => v === 'like').length,
    dislikesCount: [...r.votes.values()].filter((v) => v === 'dislike').length,
    myVote: viewer ? r.votes.get(viewer.id) || null : null,
    seats: r.seats.map((s) => ({
      index: s.index, user: s.userId && db.users.get(s.userId) ? seatUser(db.users.get(s.userId)) : null,
      isMuted: s.isMuted, isLocked: s.isLocked, isSpeaking: false, isOffline: !!s.userId && !r.online.has(s.userId), dailyGems: s.dailyGems,
    })),
    admins: [...r.admins], mutedUsers: [...r.mutedUsers],
    isFollowingHost: !!viewer && viewer.following.has(r.ownerId),
    ...(viewer ? { streamCallId: `room-${r.id}`, streamUserId: viewer.id, streamToken: streamToken(viewer.id, r.id) } : {}),
  };
}
const streamToken = (userId, roomId) => sign(userId, `stream:${roomId}`, 0);

const isStaff = (r, u) => !!u && (u.id === r.ownerId || r.admins.has(u.id) || ['owner', 'super_admin', 'admin'].includes(u.role));
const canEnter = (r, u) => isStaff(r, u) || !r.isLocked || r.passed.has(u.id);

function storeFile(file) {
  const ext = (path.extname(file.originalname || '') || (file.mimetype === 'image/gif' ? '.gif' : '.jpg')).toLowerCase();
  const name = crypto.randomBytes(8).toString('hex') + ext;
  db.files.set(name, { buffer: file.buffer, mimeType: file.mimetype || 'application/octet-stream' });
  return asset(`${BASE}/uploads/${name}`, file.mimetype || 'image/jpeg', file.size);
}

module.exports = {
  PORT, HOST, BASE, OTP_TTL_MS, EXCHANGE_RATE, COINS_PER_GEM, PACK_VERSION, COUNTRIES, PRIVACY, GIFTS, PACKAGES, EMOJIS,
  BACKGROUNDS, GIFT_PACK, GIFT_PACK_MD5, db, reset, makeUser, makeRoom, hashPassword, checkPassword, sign, signatureOk,
  digits, asset, ok, fail, solidPng, issueTokens, userForToken, publicUser, seatUser, roomView, streamToken, isStaff,
  canEnter, storeFile, nextMsgId: () => String(nextMsg++),
};
